/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.calvidor.calvidor.entity;

public class IndexAdInfo {
}
