package com.garraro.resource.domain;

/**
 * Has no members: none of ProductMapper's statements is called, so nothing reads or writes one.
 */
public class Product {
}
