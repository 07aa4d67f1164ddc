package com.huawei.neteco1000s_cn;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
