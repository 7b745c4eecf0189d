package com.garraro.frame.cache;

public class DistributedCache {
}
