package com.caltezo.zhaoyou.ui.fragments;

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

class ListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	final OrderIncomFragment fragment;

	public ListAdapter(OrderIncomFragment f) {
		fragment = f;
		mInflater = LayoutInflater.from(fragment.mActivity);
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
		// Ids are positions, so they change whenever the list is refreshed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// Inflates only when there is no recycled row to reuse.
		if (convertView == null) {
			holder = new Holder(this);
			convertView = mInflater.inflate(R.layout.order_item, null);
			holder.no = (TextView) convertView.findViewById(R.id.tv_order_item_no);
			holder.time = (TextView) convertView.findViewById(R.id.tv_order_item_time);
			holder.pic = (ImageView) convertView.findViewById(R.id.iv_order_item_pic);
			holder.name = (TextView) convertView.findViewById(R.id.tv_order_item_name);
			holder.desc = (TextView) convertView.findViewById(R.id.tv_order_item_desc);
			holder.price = (TextView) convertView.findViewById(R.id.tv_order_item_price);
			holder.status = (TextView) convertView.findViewById(R.id.tv_order_item_status);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		OrderEntity order = (OrderEntity) getItem(position);
		holder.no.setText(order.bh);
		holder.time.setText(order.sj);
		holder.name.setText(order.mc);
		// Example: dj 5200 and sl 3 give "￥5200 * 3吨".
		StringBuilder sb = new StringBuilder("￥").append(order.dj).append(" * ").append(order.sl).append("吨");
		holder.desc.setText(sb.toString());
		sb = new StringBuilder("总价").append("￥").append(order.zj);
		holder.price.setText(sb.toString());
		// String concatenation lets setText accept zt whatever its type.
		holder.status.setText(order.zt + "");
		// Only "DZ" rows whose sfpj is false become a clickable rate button.
		if ("DZ".equals(order.ztbs)) {
			if (!order.sfpj) {
				holder.status.setText("去评价");
				holder.status.setTextColor(Color.WHITE);
				holder.status.setBackgroundResource(R.drawable.btn_rate_bg);
				holder.status.setOnClickListener(new RateClickListener(this, order));
			} else {
				holder.status.setBackgroundColor(Color.TRANSPARENT);
				holder.status.setTextColor(0xFFFB7E24);
				holder.status.setOnClickListener(null);
			}
		} else {
			// Same reset as above, for rows that are not "DZ".
			holder.status.setBackgroundColor(Color.TRANSPARENT);
			holder.status.setTextColor(0xFFFB7E24);
			holder.status.setOnClickListener(null);
		}

		// Runs for every bind, so a recycled ImageView never keeps the previous row's picture.
		ZImageLoader.showImageWithPlaceholder(holder.pic, order.sptp, R.drawable.img_default_small);
		return convertView;
	}
}
