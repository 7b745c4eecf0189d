/*
 * Caches picture-book store results in the distributed cache under a key built from the method
 * name and the request's uid, level code, full-screen flag and type. Before a fixed cutoff,
 * getCache may first have the account service re-verify the user's books. It then compares
 * per-resource version numbers, and when any global version differs from the user's copy it
 * deletes that user's keys for the method and reports a miss. cache writes results under the same
 * key, so both paths need args[0] to be a PicBookStoreReq.
 */
package com.garraro.resource.service.cache.impl;

import com.garraro.frame.cache.DistributedCache;
import com.garraro.frame.common.util.DateUtil;
import com.garraro.resource.dto.request.PicBookStoreReq;
import com.garraro.resource.service.cache.IServiceCacheHandler;
import com.garraro.resource.utils.CacheEnum;
import com.garraro.resource.utils.CacheUtilsNew;
import com.garraro.user.api.auth.AccountService;

import java.util.Date;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PicBookServiceCacheHandler implements IServiceCacheHandler {
	@Autowired
	private DistributedCache redisCache;
	@Autowired
	private AccountService accountService;

	@Override
	public Object getCache(String methodName, String[] resourceNames, Object[] args) {
		// An empty method name is treated as a miss, and no key is built.
		if (methodName == null || methodName.equals("")) {
			return null;
		}
		return getPicBookStoreCache(methodName, resourceNames, args);
	}

	@Override
	public void cache(String methodName, Object[] args, Object data) {
		if (methodName == null || methodName.equals("")) {
			return;
		}
		picBookStore2Cache(methodName, data, args);
	}

	/**
	 * 功能描述: <br>
	 * 〈判断是否刷新〉
	 */
	private boolean judgeFlush(String uid, String methodName, String[] resourceNames) {
		boolean isFlush = false;
		// The loop never stops early, so every changed resource gets its per-user version updated
		// in one pass.
		for (String resourceName : resourceNames) {
			String userVersionKey = "service_resource_" + methodName + ":" + resourceName + ":" + uid;
			Integer userVersion = redisCache.get(userVersionKey) == null ? null : redisCache.getInt(userVersionKey);
			String versionKey = "service_resource_" + methodName + ":" + resourceName;

			Integer version = redisCache.get(versionKey) == null ? null : redisCache.getInt(versionKey);
			// A resource with no global version never forces a flush; a global version paired with
			// a missing user version always does.
			if (version != null) {
				if (!version.equals(userVersion)) {
					isFlush = true;
					// Storing the global version for the user lets later calls hit the cache until
					// that global version changes again.
					redisCache.set(userVersionKey, version);
				}
			}
		}
		return isFlush;
	}

	private void picBookStore2Cache(String methodName, Object data, Object[] args) {
		String key = picBookStoreKey(methodName, args);
		if (key == null) {
			return;
		}
		new CacheUtilsNew(redisCache, key, data, CacheEnum.SET_BYTES).run();
	}

	private String picBookStoreKey(String methodName, Object[] args) {
		PicBookStoreReq arg = (PicBookStoreReq) args[0];
		String uid = Optional.ofNullable(arg.getUid()).orElse("");
		String type = Optional.ofNullable(arg.getType()).orElse("");
		String levelCode = Optional.ofNullable(arg.getLevelCode()).orElse("");
		String fullScreen = arg.getFullScreen() == null ? "" : arg.getFullScreen().toString();
		// For example, uid "u1", levelCode "L2", fullScreen true and type "T" with method "list"
		// give "service_resource_list:u1:L2:true:T"; with only the type set the key is
		// "service_resource_list:T".
		String key = "service_resource_" + methodName + ":"
				+ (uid.equals("") ? "" : (uid + ":"))
				+ (levelCode.equals("") ? "" : (levelCode + ":"))
				+ (fullScreen.equals("") ? "" : fullScreen + ":") + type;
		return key;
	}

	private Object getPicBookStoreCache(String methodName, String[] resourceNames, Object[] args) {
		PicBookStoreReq arg = (PicBookStoreReq) args[0];
		// The version checks fall back to "uid" here, while the cache key and the batch delete
		// below use an empty uid instead.
		String uid = Optional.ofNullable(arg.getUid()).orElse("uid");
		// before the limit date, re-verify the user's free books when the free goods version changed
		Date now = new Date();
		Date limitDate = DateUtil.stringToDate("2020-07-01 00:00:00", DateUtil.DEFAULT_FORMAT);
		if (now.getTime() < limitDate.getTime()) {
			Integer goodsVersion = redisCache.getInt("free_goods_version");
			// A missing or zero goods version skips the check; otherwise any difference from the
			// user's book version triggers verifyUserBook.
			if (goodsVersion != null && goodsVersion != 0) {
				Integer userBookVersion = redisCache.getInt("free_user_book_version_" + uid);
				if (!goodsVersion.equals(userBookVersion)) {
					accountService.verifyUserBook(uid);
				}
			}
		}

		String key = picBookStoreKey(methodName, args);
		if (key == null) {
			return null;
		}
		if (judgeFlush(uid, methodName, resourceNames)) {
			String keyUid = Optional.ofNullable(arg.getUid()).orElse("");
			// The pattern covers every key of this method for the user, such as
			// "service_resource_list:u1:*", and with no uid it covers every key of the method.
			String batchKey = "service_resource_" + methodName + ":" + (keyUid.equals("") ? "" : keyUid + ":") + "*";
			redisCache.batchDelLike(batchKey);
			// Returns a miss after clearing, so stale data is never read under the new version.
			return null;
		}
		return redisCache.getBytesObject(key);
	}
}
