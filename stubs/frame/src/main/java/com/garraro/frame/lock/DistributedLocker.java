package com.garraro.frame.lock;

public class DistributedLocker {
}
