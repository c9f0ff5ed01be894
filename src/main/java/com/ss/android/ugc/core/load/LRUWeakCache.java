/*
 * Keeps up to mCapacity values, each behind a SoftReference, in a HashMap for lookup and a doubly
 * linked list between two sentinel nodes. The list runs from the most recent entry (after mHead)
 * to the least recent (before mTail). put and get move a node to the front, and enqueue evicts
 * from the back once the map grows past capacity. get drops an entry whose value the collector has
 * cleared, and map and list are always changed together.
 */
package com.ss.android.ugc.core.load;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * 基于软引用的缓存, 使用hashmap和双向链表, 可以控制容量
 *
 */
public class LRUWeakCache<K, V> implements ICache<K, V> {
	/**
	 * Used by PatchProxy: each method below first asks whether a replacement is registered and, if
	 * so, dispatches to it instead of running its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * The key is kept in the node so an evicted tail node can also be removed from mMap.
	 */
	class Node {
		LRUWeakCache<K, V>.Node prev;
		LRUWeakCache<K, V>.Node next;
		K key;
		SoftReference<V> ref;
	}

	private HashMap<K, LRUWeakCache<K, V>.Node> mMap;
	private final int mCapacity;
	/**
	 * mHead and mTail are sentinels with no key or value, so attach and detach never meet a null
	 * neighbour at the ends.
	 */
	private final LRUWeakCache<K, V>.Node mHead;
	private final LRUWeakCache<K, V>.Node mTail;

	/**
	 * 默认容量16
	 */
	public LRUWeakCache() {
		this(16);
	}

	public LRUWeakCache(int capacity) {
		// cap.MIN=2 , mHead.next = mTail
		mMap = new HashMap<K, LRUWeakCache<K, V>.Node>();
		if (capacity <= 1) {
			throw new IllegalArgumentException("capacity must be great than one");
		}
		mCapacity = capacity;

		mHead = new Node();
		mTail = new Node();

		mHead.next = mTail;
		mTail.prev = mHead;
	}

	/**
	 * 在链表头部加入一个节点, 超出容量时移除链表尾部的节点
	 */
	private void enqueue(LRUWeakCache<K, V>.Node node) {
		if (PatchProxy.isSupport(new Object[]{node}, this, changeQuickRedirect, false, 2763, new Class[]{LRUWeakCache.Node.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{node}, this, changeQuickRedirect, false, 2763, new Class[]{LRUWeakCache.Node.class}, Void.TYPE);
		} else {
			attach(mHead, node);

			// One eviction is enough because each put adds at most one node; with capacity 2,
			// putting a, b, c gives size 3, so a, the node before mTail, is removed.
			if (mMap.size() > mCapacity && mTail.prev != mHead) {
				mMap.remove(mTail.prev.key);
				detach(mTail.prev);
			}
		}
	}

	@Override
	public void release() {

	}

	/**
	 * 根据key获取值, 并把对应节点放到链表头部
	 */
	@Override
	public V get(K key) {
		if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 2764, new Class[]{Object.class}, Object.class)) {
			return (V) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 2764, new Class[]{Object.class}, Object.class);
		} else {
			LRUWeakCache<K, V>.Node node = mMap.get(key);
			if (node == null) {
				return null;
			}
			// A null here means the soft reference was cleared; the entry is then removed so the
			// key counts as absent.
			V v = node.ref.get();
			if (v != null) {
				// A node already first is left in place, and the null checks skip a node that is
				// not linked into the list.
				if (node.prev != null && node.next != null && node.prev != mHead) {
					detach(node);
					attach(mHead, node);
				}
			} else {
				// remove
				mMap.remove(key);
				if (node.prev != null && node.next != null) {
					detach(node);
				}
			}
			return v;
		}
	}

	/**
	 * 把node插入到preNode之后
	 */
	private void attach(LRUWeakCache<K, V>.Node preNode, LRUWeakCache<K, V>.Node node) {
		node.prev = preNode;
		node.next = preNode.next;

		node.next.prev = node;
		preNode.next = node;
	}

	/**
	 * 把node从双向链表里脱出来
	 */
	private void detach(LRUWeakCache<K, V>.Node node) {
		node.prev.next = node.next;
		node.next.prev = node.prev;

		// Nulling the links marks the node as unlinked, which the null checks in get and put rely
		// on.
		node.next = null;
		node.prev = null;
	}

	/**
	 * 往缓存里放入一个key, 并把这个key放到链表的头部
	 */
	@Override
	public void put(K key, V value) {
		if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, 2765, new Class[]{Object.class, Object.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, 2765, new Class[]{Object.class, Object.class}, Void.TYPE);
		} else if (key != null && value != null) {
			LRUWeakCache<K, V>.Node node = mMap.get(key);
			if (node != null) {
				// exist
				if (value != node.ref.get()) {
					node.ref = new SoftReference<V>(value);
				}
				node.key = key;
				if (node.prev != null && node.next != null && node.prev != mHead) {
					detach(node);
					attach(mHead, node);
				}
			} else {
				node = new Node();
				node.key = key;
				node.ref = new SoftReference<V>(value);
				mMap.put(key, node);
				// The map insert comes before enqueue so its size check already counts the new
				// entry.
				enqueue(node);
			}
		}
	}

	/**
	 * 清空所有的key
	 */
	@Override
	public void clear() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2767, new Class[0], Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2767, new Class[0], Void.TYPE);
		} else {
			mMap.clear();
			// Resetting the sentinels drops every node from the list at once; old nodes keep their
			// own links but are no longer reachable.
			mHead.next = mTail;
			mTail.prev = mHead;
		}
	}

	/**
	 * 收缩到指定数量
	 */
	public void shrink(int count) {
		if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 2768, new Class[]{Integer.TYPE}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 2768, new Class[]{Integer.TYPE}, Void.TYPE);
		} else if (count <= 0) {
			mMap.clear();
			mHead.next = mTail;
			mTail.prev = mHead;
		} else {
			// Evicts from the least recent end; 5 entries with count 2 lose the three nodes
			// nearest mTail.
			while (mMap.size() > count && mTail.prev != mHead) {
				mMap.remove(mTail.prev.key);
				detach(mTail.prev);
			}
		}
	}

	@Override
	public void putWeak(K key, V value) {
		if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, 2766, new Class[]{Object.class, Object.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, 2766, new Class[]{Object.class, Object.class}, Void.TYPE);
		} else {
			put(key, value);
		}
	}
}
