/*
 * Declares an empty class with no fields or methods.
 */
package com.calvidor.calvidor.model;

public class TestInfo {}
