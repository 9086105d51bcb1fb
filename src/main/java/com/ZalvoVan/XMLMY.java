/*
 * Declares an empty public class with no fields or methods.
 */
package com.ZalvoVan;

public class XMLMY{
}
