package com.garraro.resource.utils;

/**
 * The paged result builder under its shorter name, see {@link ResponsePageResultUtils#build(java.util.List)}.
 */
public class Putil extends ResponsePageResultUtils {
}
