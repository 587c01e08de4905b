package com.calvidor.calvidor.entity;

/**
 * The hot list response. Nothing in this tree reads a field of it yet, so it declares none; Gson
 * skips every key of the response.
 */
public class HotInfo {
}
