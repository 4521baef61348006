/*
 * Client-side wrappers for goods requests. Each public method builds an HttpAction for one
 * HttpMethodType, puts its parameters, attaches an ActionListener and hands the action to the
 * ProtocolManager obtained in onCreate. Results come back only through the listener, which sends
 * failures through commonFailedCheck and successes through commonSuccessCheck before passing them
 * on. The receiver is the caller's Callback, or an HttpRequestListener in submitPayOrder. The
 * Callback's type argument has to match the listener each method creates, and onCreate has to run
 * before any request method because they all submit through the field it sets.
 */
package com.caltezo.zhaoyou.manager;

import android.content.Context;

import com.caltezo.zhaoyou.entity.CTADEntity;
import com.caltezo.zhaoyou.entity.CollectionEntity;
import com.caltezo.zhaoyou.entity.EntrusetDetailEntity;
import com.caltezo.zhaoyou.entity.EntrustedShop;
import com.caltezo.zhaoyou.entity.FPGoodsEntity;
import com.caltezo.zhaoyou.entity.ListEntity;
import com.caltezo.zhaoyou.entity.MyEntrustEntity;
import com.caltezo.zhaoyou.entity.OilGoodsDetailEntity;
import com.caltezo.zhaoyou.entity.PFAdEntity;
import com.caltezo.zhaoyou.entity.PayGoods;
import com.caltezo.zhaoyou.entity.QdOrderAndPayEntity;
import com.caltezo.zhaoyou.entity.RateEntity;
import com.caltezo.zhaoyou.entity.RecAddressEntity;
import com.caltezo.zhaoyou.entity.TaxEntity;
import com.caltezo.zhaoyou.net.HttpRequestListener;
import com.caltezo.zhaoyou.net.http.ActionListener;
import com.caltezo.zhaoyou.net.http.HttpAction;
import com.caltezo.zhaoyou.net.http.client.HttpMethodType;
import com.caltezo.zhaoyou.net.thread.Callback;

import java.util.ArrayList;

public class GoodsManager extends BaseManager {
	/**
	 * Stays null until onCreate, so a request method called earlier throws NullPointerException at
	 * submit, after the action is already built.
	 */
	private ProtocolManager mProtocolManager;
	
	@Override
	public void onCreate(Context context) {
		// T is inferred from this field, so the factory's result is cast to ProtocolManager here.
		mProtocolManager = getManager(context, ProtocolManager.class);
	}

	@Override
	public void onDestroy() {

	}
	
	/**
	 * 获取首页广告信息
	 * @param callback
	 */
	public void getFirstPageAdList(final Callback<ArrayList<PFAdEntity>> callback) {
		// No parameters are put, so the method type alone selects the request.
		HttpAction action = new HttpAction(HttpMethodType.GET_FIRST_PAGE_AD_LIST);
		
		action.setListener(new ActionListener<ArrayList<PFAdEntity>>() {

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				// commonFailedCheck returns true in every branch, so a non-null callback always
				// gets the error message with false. A NO_LOGIN code first clears the stored
				// cookie preferences and opens the login screen.
				if (null != callback 
						&& commonFailedCheck(errorCode, errorMsg, true))
					callback.notify(errorMsg, false);
			}

			@Override
			public void onSuccess(ArrayList<PFAdEntity> data) {
				// commonSuccessCheck always returns true, so success data reaches the callback
				// paired with true. That flag is how one Callback tells data apart from an error
				// message.
				if (null != callback && commonSuccessCheck())
					callback.notify(data, true);
			}
		});
		
		// The method returns at once; results arrive only through the listener above.
		mProtocolManager.submit(action);
	}

	/**
	 * 获取首页油水列表
	 * @param callback
	 */
	public void getFirstPageGoodsList(final Callback<FPGoodsEntity> callback) {
		// Same flow as getFirstPageAdList, but the listener's type argument makes onSuccess
		// receive one FPGoodsEntity instead of a list.
		HttpAction action = new HttpAction(HttpMethodType.GET_FIRST_PAGE_GOODS_LIST);
		
		action.setListener(new ActionListener<FPGoodsEntity>() {

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				if (null != callback 
						&& commonFailedCheck(errorCode, errorMsg, true))
					callback.notify(errorMsg, false);
			}

			@Override
			public void onSuccess(FPGoodsEntity data) {
				if (null != callback && commonSuccessCheck())
					callback.notify(data, true);
			}
		});
		
		mProtocolManager.submit(action);
	}

	/**
	 * 获取油水详细
	 * @param id
	 * @param callback
	 */
	public void getGoodsDetail(String id, final Callback<OilGoodsDetailEntity> callback) {
		HttpAction action = new HttpAction(HttpMethodType.GET_GOODS_DETAIL);
		// The goods id is passed as given; getCommercialTenantAd and getCommercialDetail send the
		// same key under other method types.
		action.putString("id", id);
		
		action.setListener(new ActionListener<OilGoodsDetailEntity>() {

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				if (null != callback 
						&& commonFailedCheck(errorCode, errorMsg, true))
					callback.notify(errorMsg, false);
			}

			@Override
			public void onSuccess(OilGoodsDetailEntity data) {
				if (null != callback && commonSuccessCheck())
					callback.notify(data, true);
			}
		});
		
		mProtocolManager.submit(action);
	}
	
	/**
	 * 获取某一油水所属用户的issuer所有油水列表
	 * @param id
	 * @param start
	 * @param count
	 * @param callback
	 */
	public void getFirstCommercialList(
			String id, String start, String count, final Callback<ListEntity<OilGoodsDetailEntity>> callback) {
		HttpAction action = new HttpAction(HttpMethodType.GET_COMMERCIAL);
		action.putString("id", id);
		// start and count are strings passed through unchanged, so the caller formats the paging
		// values itself.
		action.putString("start", start);
		action.putString("count", count);
		
		// The nested type ListEntity<OilGoodsDetailEntity> is what onSuccess receives, so the
		// caller's Callback must use the same one.
		action.setListener(new ActionListener<ListEntity<OilGoodsDetailEntity>>() {

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				if (null != callback 
						&& commonFailedCheck(errorCode, errorMsg, true))
					callback.notify(errorMsg, false);
			}

			@Override
			public void onSuccess(ListEntity<OilGoodsDetailEntity> data) {
				if (null != callback && commonSuccessCheck())
					callback.notify(data, true);
			}
		});
		
		mProtocolManager.submit(action);
	}
	
	/**
	 * 获取某一油水所属用户的商户信息
	 * @param id
	 * @param callback
	 */
	public void getCommercialTenantAd(
			String id, final Callback<CTADEntity> callback) {
		HttpAction action = new HttpAction(HttpMethodType.GET_COMMERCIAL_AD);
		action.putString("id", id);
		
		action.setListener(new ActionListener<CTADEntity>() {

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				if (null != callback 
						&& commonFailedCheck(errorCode, errorMsg, true))
					callback.notify(errorMsg, false);
			}

			@Override
			public void onSuccess(CTADEntity data) {
				if (null != callback && commonSuccessCheck())
					callback.notify(data, true);
			}
		});
		
		mProtocolManager.submit(action);
	}

	/**
	 * 获取某一油水所属用户的商户的委托列表
	 * @param id 对应油水的
	 * @param callback
	 */
	public void getCommercialDetail(
			String id, final Callback<EntrusetDetailEntity> callback) {
		HttpAction action = new HttpAction(HttpMethodType.GET_COMMERCIAL_DETAIL);
		action.putString("id", id);

		// The response is read as a single EntrusetDetailEntity, not a ListEntity, and no paging
		// parameters are sent.
		action.setListener(new ActionListener<EntrusetDetailEntity>() {
			@Override
			public void onFailure(String errorCode, String errorMsg) {
				if (null != callback
						&& commonFailedCheck(errorCode, errorMsg, true))
					callback.notify(errorMsg, false);
			}

			@Override
			public void onSuccess(EntrusetDetailEntity data) {
				if (null != callback && commonSuccessCheck())
					callback.notify(data, true);
			}
		});

		mProtocolManager.submit(action);
	}

	/**
	 * 提交委托列表
	 * @param spid
	 * @param yhxq
	 * @param callback
	 */
	public void submitEntrust(String spid, String yhxq,final Callback<EntrustedShop> callback){

		HttpAction action = new HttpAction(HttpMethodType.ENTRUST_SHOP);
		// Both values go as strings under keys matching the parameter names; the response is read
		// as an EntrustedShop.
		action.putString("spid", spid);
		action.putString("yhxq", yhxq);

		action.setListener(new ActionListener<EntrustedShop>() {
			@Override
			public void onFailure(String errorCode, String errorMsg) {
				if (null != callback
						&& commonFailedCheck(errorCode, errorMsg, true))
					callback.notify(errorMsg, false);
			}

			@Override
			public void onSuccess(EntrustedShop data) {
				if (null != callback && commonSuccessCheck())
					callback.notify(data, true);
			}
		});

		mProtocolManager.submit(action);
	}

	/**
	 * 获取我的商铺
	 * @param start
	 * @param count
	 * @param callback
	 */
	public void getMyEntrust(String start,String count,final Callback< ListEntity<MyEntrustEntity>> callback){
		// Paged like getFirstCommercialList, with both start and count sent as strings.
		HttpAction action = new HttpAction(HttpMethodType.GET_MY_ENTRUST);
		action.putString("start", start);
		action.putString("count", count);

		action.setListener(new ActionListener<ListEntity<MyEntrustEntity>>() {
			@Override
			public void onFailure(String errorCode, String errorMsg) {
				if (null != callback
						&& commonFailedCheck(errorCode, errorMsg, true))
					callback.notify(errorMsg, false);
			}

			@Override
			public void onSuccess(ListEntity<MyEntrustEntity> data) {
				if (null != callback && commonSuccessCheck())
					callback.notify(data, true);
			}
		});

		mProtocolManager.submit(action);
	}

	/**
	 * 获取探一下列表
	 * @param id 对应油水的
	 * @param start
	 * @param count
	 * @param callback
	 */
	public void getGoodsRateList(
			String id, String start, int count, final Callback<ListEntity<RateEntity>> callback) {
		HttpAction action = new HttpAction(HttpMethodType.GET_GOODS_RATE_LIST);
		action.putString("id", id);
		action.putString("start", start);
		// count goes through putInt here, while getMyEntrust and getFirstCommercialList send it as
		// a string.
		action.putInt("count", count);
		
		action.setListener(new ActionListener<ListEntity<RateEntity>>() {

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				if (null != callback 
						&& commonFailedCheck(errorCode, errorMsg, true))
					callback.notify(errorMsg, false);
			}

			@Override
			public void onSuccess(ListEntity<RateEntity> data) {
				if (null != callback && commonSuccessCheck())
					callback.notify(data, true);
			}
		});
		
		mProtocolManager.submit(action);
	}

	/**
	 * 收藏油水
	 * @param id
	 * @param callback
	 */
	public void collectGoods(String id, final Callback<Void> callback) {
		// The id is the only parameter. Failure handling matches the read requests, so a NO_LOGIN
		// reply here also sends the user to login.
		HttpAction action = new HttpAction(HttpMethodType.GOODS_COLLECT);
		action.putString("id", id);
		
		// With Void as the type argument, onSuccess can only receive null, so the callback gets
		// null data paired with true.
		action.setListener(new ActionListener<Void>() {

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				if (null != callback 
						&& commonFailedCheck(errorCode, errorMsg, true))
					callback.notify(errorMsg, false);
			}

			@Override
			public void onSuccess(Void data) {
				if (null != callback && commonSuccessCheck())
					callback.notify(data, true);
			}
		});
		
		mProtocolManager.submit(action);
	}

	/**
	 * 取消收藏油水
	 * @param id
	 * @param callback
	 */
	public void uncollectGoods(String id, final Callback<Void> callback) {
		HttpAction action = new HttpAction(HttpMethodType.GOODS_UNCOLLECT);
		// Mirrors collectGoods with the same id key; only the method type differs.
		action.putString("id", id);
		
		action.setListener(new ActionListener<Void>() {

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				if (null != callback 
						&& commonFailedCheck(errorCode, errorMsg, true))
					callback.notify(errorMsg, false);
			}

			@Override
			public void onSuccess(Void data) {
				if (null != callback && commonSuccessCheck())
					callback.notify(data, true);
			}
		});
		
		mProtocolManager.submit(action);
	}

	/**
	 * 获取油水收藏列表
	 * @param start
	 * @param count
	 * @param callback
	 */
	public void getCollectedGoodsList(
			String start, int count, final Callback<ListEntity<CollectionEntity>> callback) {
		HttpAction action = new HttpAction(HttpMethodType.GET_COLLECTIONS_LIST);
		action.putString("start", start);
		// Like getGoodsRateList, start is a string and count an int.
		action.putInt("count", count);
		
		action.setListener(new ActionListener<ListEntity<CollectionEntity>>() {

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				if (null != callback 
						&& commonFailedCheck(errorCode, errorMsg, true))
					callback.notify(errorMsg, false);
			}

			@Override
			public void onSuccess(ListEntity<CollectionEntity> data) {
				if (null != callback && commonSuccessCheck())
					callback.notify(data, true);
			}
		});
		
		mProtocolManager.submit(action);
	}

	/**
	 * 检查是否已收藏该油水
	 * @param id
	 * @param callback
	 */
	@Deprecated
	public void checkGoodsCollected(String id, final Callback<Boolean> callback) {
		// Although marked deprecated, the method still builds and submits a full request, and the
		// Boolean result is handed to the callback.
		HttpAction action = new HttpAction(HttpMethodType.CHECK_GOODS_COLLECTED);
		action.putString("id", id);
		
		action.setListener(new ActionListener<Boolean>() {

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				if (null != callback 
						&& commonFailedCheck(errorCode, errorMsg, true))
					callback.notify(errorMsg, false);
			}

			@Override
			public void onSuccess(Boolean data) {
				if (null != callback && commonSuccessCheck())
					callback.notify(data, true);
			}
		});
		
		mProtocolManager.submit(action);
	}
	
	/**
	 * 提交支付信息
	 * @param payGoods
	 * @param callback
	 */
	public void submitPayOrder(PayGoods payGoods, final HttpRequestListener<QdOrderAndPayEntity> callback) {
		HttpAction action = new HttpAction(HttpMethodType.SUBMIT_PAYMENT);
		// The payment parameters read payGoods fields directly, so a null payGoods throws before
		// any request is built.
		action.putString("id", payGoods.id);
		action.putInt("sl", payGoods.amount);
		action.putString("cp", payGoods.plate);
		// fkfs and thrq are always sent as empty strings, whatever payGoods holds.
		action.putString("fkfs", "");
		action.putString("bz", payGoods.remark);
		action.putString("thrq", "");
		// The pickup flag goes as a string: isZiti true sends "0", false sends "1".
		action.putString("thfs", payGoods.isZiti ? "0" : "1");
		
		// 收货人信息
		RecAddressEntity rae = payGoods.address;
		// address and tax are dereferenced without checks, so a PayGoods lacking either throws
		// NullPointerException partway through and nothing is submitted.
		action.putString("shxm", rae.xm);
		action.putString("shdh", rae.dh);
		action.putString("shdz", rae.dz);
		// dc goes through putBoolean, unlike thfs, which encodes its flag as a string.
		action.putBoolean("dc", payGoods.isDaicai);
		
		// 抬头
		TaxEntity tax = payGoods.tax;
		// The invoice fields share the fp_ prefix and are all read from the TaxEntity.
		action.putString("fp_gsmc", tax.mc);
		action.putString("fp_sh", tax.sh);
		action.putString("fp_dz", tax.dz);
		action.putString("fp_dh", tax.dh);
		action.putString("fp_khh", tax.khh);
		action.putString("fp_zh", tax.zh);
		
		// This listener feeds an HttpRequestListener instead of a Callback, so success passes null
		// as the second argument and failure passes only the message.
		action.setListener(new ActionListener<QdOrderAndPayEntity>() {
			
			@Override
			public void onSuccess(QdOrderAndPayEntity data) {
				if (null != callback && commonSuccessCheck()) {
					callback.onSuccess(data, null);
				}
			}
			
			@Override
			public void onFailure(String errorCode, String errorMsg) {
				// A NO_LOGIN failure still redirects to login before onFailure runs, because
				// commonFailedCheck handles it first.
				if (null != callback && commonFailedCheck(errorCode, errorMsg, true))
					callback.onFailure(errorMsg);
			}
		});
		
		mProtocolManager.submit(action);
	}
	
	/**
	 * 发表点评
	 * @param id
	 * @param score
	 * @param content
	 * @param callback
	 */
	public void rateGoods(final String id, final String score, final String content, final Callback<Void> callback) {
		HttpAction action = new HttpAction(HttpMethodType.CONSULT);
		action.putString("id", id);
		// content goes under nr and score under pf, both as strings passed as given.
		action.putString("nr", content);
		action.putString("pf", score);
		
		action.setListener(new ActionListener<Void>() {
			
			@Override
			public void onFailure(String errorCode, String errorMsg) {
				if (null != callback && commonFailedCheck(errorCode, errorMsg, true))
					callback.notify(errorMsg, false);
			}

			@Override
			public void onSuccess(Void data) {
				if (null != callback && commonSuccessCheck())
					callback.notify(data, true);
			}
		});
		
		mProtocolManager.submit(action);
	}
}
