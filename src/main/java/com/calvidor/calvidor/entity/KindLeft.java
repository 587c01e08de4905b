package com.calvidor.calvidor.entity;

/**
 * A left-column category entry. KindFgt declares a list of it but never fills or reads one, so it
 * has no fields.
 */
public class KindLeft {
}
