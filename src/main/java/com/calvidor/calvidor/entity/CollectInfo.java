package com.calvidor.calvidor.entity;

/**
 * One favourite, an element of the JSON array that Account/Follow returns. Nothing in this tree
 * reads a field of it yet, so it declares none; Gson skips every key of the row.
 */
public class CollectInfo {
}
