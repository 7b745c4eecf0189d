package com.garraro.resource.domain;

public class ResourcePackage {
}
