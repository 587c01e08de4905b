/*
 * Carries one fragment switch request: target class, add or replace, payload, back-stack flag and
 * sender.
 */
package com.cc.lenovo.mylibray.ui;

/**
 * fragment切换参数
 *
 */
public class FragmentParam {
	public enum TYPE{
		ADD,
		REPLACE;
	}
	
	// 切换的Fragment的类型
	public Class<?> cls;
	// 切换的类型
	public TYPE type = TYPE.ADD;
	// 发送的数据
	public Object data;
	// 主要是用来设置返回键是否有效
	public boolean addToBackStack = true;
	// 发送请求的Fragment
	public BaseFragment from;
}
