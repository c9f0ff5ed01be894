package com.ss.android.ugc.core.load;

/**
 * 缓存池
 */
public interface ICache<K, V> {

	/**
	 * 放入数据, 并更新最新使用时间
	 */
	public void put(K key, V value);

	/**
	 * 以弱引用方式放入数据, 并更新最新使用时间
	 */
	public void putWeak(K key, V value);

	/**
	 * 获取数据, 并更新最新使用时间
	 */
	public V get(K key);

	/**
	 * 清空所有数据
	 */
	public void clear();

	/**
	 * 释放内存
	 */
	public void release();
}
