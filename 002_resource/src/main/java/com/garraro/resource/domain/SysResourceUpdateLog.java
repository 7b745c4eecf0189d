package com.garraro.resource.domain;

public class SysResourceUpdateLog {
}
