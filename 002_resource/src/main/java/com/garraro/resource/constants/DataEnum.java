package com.garraro.resource.constants;

public class DataEnum {
}
