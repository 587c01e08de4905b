package com.calvidor.calvidor.entity;

/**
 * The hot list response: goods rows in the same {"data":[...]} shape as the goods list.
 */
public class HotInfo extends CommodityInfo {
}
