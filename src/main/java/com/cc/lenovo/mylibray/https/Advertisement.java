package com.cc.lenovo.mylibray.https;

import com.cc.lenovo.mylibray.net.ApiLisener;

/**
 * 有关广告的数据操作类
 */
public class Advertisement{

	
	/**
	 * 获取广告列表
	 */
	public void mineAdvertisementList(ApiLisener lisener){
	}
	
}
