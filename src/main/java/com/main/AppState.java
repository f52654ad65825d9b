package com.main;

/**
 * 全局运行状态
 */
public final class AppState {
	// 主循环标志
	public static boolean running;
}
