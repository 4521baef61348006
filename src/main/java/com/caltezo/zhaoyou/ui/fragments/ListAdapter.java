package com.caltezo.zhaoyou.ui.fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltezo.zhaoyou.R;
import com.caltezo.zhaoyou.entity.OrderEntity;
import com.caltezo.zhaoyou.ui.ZImageLoader;

/**
 * Adapter over the fragment's mOrderList. Code that changes that list must call
 * notifyDataSetChanged afterwards.
 */
class ListAdapter extends BaseAdapter {
	final OrderComFragment fragment;

	public ListAdapter(OrderComFragment fragment) {
		this.fragment = fragment;
		mInflater = LayoutInflater.from(this.fragment.mActivity);
	}

	@Override
	public int getCount() {
		return fragment.mOrderList.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.mOrderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position is used as the id, so ids change when the list is refreshed.
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// Recycled rows reuse the Holder stored in their tag.
		if(convertView == null){
			holder = new Holder(this);
			convertView = mInflater.inflate(R.layout.item_order, null);
			holder.no = (TextView) convertView.findViewById(R.id.no);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			holder.pic = (ImageView) convertView.findViewById(R.id.pic);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.desc = (TextView) convertView.findViewById(R.id.desc);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.status = (TextView) convertView.findViewById(R.id.status);
			convertView.setTag(holder);
		}else {
			holder = (Holder) convertView.getTag();
		}
		OrderEntity item = (OrderEntity) getItem(position);
		holder.no.setText(item.bh);
		holder.time.setText(item.sj);
		holder.name.setText(item.mc);
		// Unit price times quantity in tons. dj 5000 and sl 2 give "￥5000 * 2吨".
		String desc = "￥" + item.dj + " * " + item.sl + "吨";
		holder.desc.setText(desc);
		holder.price.setText("总价￥" + item.zj);
		// Default status text, replaced only for arrived orders that are not yet rated.
		holder.status.setText(item.zt + "");
		// Every branch sets background, text colour and listener, because a recycled row may still
		// carry the rate button state of another order.
		if ("DZ".equals(item.ztbs)){//已到站
			if (!item.sfpj) {                 //没评价
				holder.status.setText("去评价");
				holder.status.setTextColor(Color.WHITE);
				holder.status.setBackgroundResource(2130968577);
				holder.status.setOnClickListener(new RateClickListener(this, item));
			}else{								//已评价
				holder.status.setBackgroundColor(Color.TRANSPARENT);
				holder.status.setTextColor(-295388);
				holder.status.setOnClickListener(null);
			}
		}else {									//其他订单状态
			holder.status.setBackgroundColor(Color.TRANSPARENT);
			holder.status.setTextColor(-295388);
			holder.status.setOnClickListener(null);
		}

		ZImageLoader.showImageWithPlaceholder(holder.pic, item.sptp, R.drawable.notice_img);
		
		return convertView;
	}
	private LayoutInflater mInflater;
}
