/*
 * Creates and caches one manager per class name, building each by reflection through its
 * no-argument constructor, writing the given context into BaseManager's mContext field, then
 * calling its onCreate. getInstance lazily creates the single factory, and its constructor is what
 * creates the cache, so callers go through getInstance before getManager or destroy. destroy runs
 * onDestroy on every cached manager and empties the cache.
 */
package com.caltezo.zhaoyou.manager;

import android.content.Context;

import com.caltezo.zhaoyou.utils.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Hashtable;

/**
 * 
 * [管理器工厂，按类名缓存单例管理器]
 */
public class ManagerFactory {
	private static ManagerFactory mManagerFactory;

	private static Hashtable<String, BaseManager> mMagHash;

	private ManagerFactory() {
		mMagHash = new Hashtable<String, BaseManager>();
	}

	public static ManagerFactory getInstance() {
		if (mManagerFactory == null) {
			mManagerFactory = new ManagerFactory();
		}
		return mManagerFactory;
	}

	public void destroy() {
		for (BaseManager manager : mMagHash.values()) {
			manager.onDestroy();
		}
		// A later request builds new managers instead of getting the destroyed ones.
		mMagHash.clear();
	}

	public BaseManager getManager(Context context, Class<? extends BaseManager> magClass) {
		if (magClass == null) {
			return null;
		}

		// On a miss the manager is built and cached. If any step throws, for example a class
		// without a no-argument constructor, the error is only logged, nothing is cached, this
		// call returns null and the next call tries again.
		if (!mMagHash.containsKey(magClass.getName())) {
			try {
				Constructor<? extends BaseManager> constructor = magClass.getDeclaredConstructor();

				constructor.setAccessible(true);
				BaseManager manager = constructor.newInstance();

				// 通过反射注入 BaseManager 的 mContext
				Field field = BaseManager.class.getDeclaredField("mContext");
				field.setAccessible(true);
				field.set(manager, context);

				// Caching before onCreate means a nested getManager for the same class during
				// onCreate returns this instance instead of building a second one.
				mMagHash.put(magClass.getName(), manager);

				manager.onCreate(context);
			} catch (Exception e) {
				Logger.w(ManagerFactory.class.getSimpleName(), e);
			}
		}

		return mMagHash.get(magClass.getName());
	}

}
