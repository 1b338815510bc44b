/*
 * Collects request parameters in two parallel lists, where index i of each forms one pair, and
 * joins them into a URL-encoded form string; duplicate names are kept.
 */
package com.bx.hmm.service.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 请求参数集合，按添加顺序保存名称和值
 */
public class ParameterCollection {

	private List<String> names = new ArrayList<String>();
	private List<Object> values = new ArrayList<Object>();

	/**
	 * 添加参数
	 */
	public void add(String name, Object value) {
		this.names.add(name);
		this.values.add(value);
	}

	/**
	 * 获取参数字符串，如：name1=value1&name2=value2（值为UTF-8编码，null值为空）
	 */
	public String getParameters() throws UnsupportedEncodingException {
		StringBuilder result = new StringBuilder();
		for (int index = 0, count = this.names.size(); index < count; index++) {
			if (index > 0)
				result.append("&");
			Object value = this.values.get(index);
			result.append(URLEncoder.encode(this.names.get(index), "UTF-8"));
			result.append("=");
			// URLEncoder turns spaces into '+'; for example, adding ("q","a b") then ("n",null)
			// yields q=a+b&n=.
			result.append(URLEncoder.encode(value == null ? "" : value.toString(), "UTF-8"));
		}
		return result.toString();
	}
}
