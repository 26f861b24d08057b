/*
 * Adapts a list of banner entries for the banner library's BannerAdapter. Each page is a view
 * inflated from item_vip_banner, with its image and title taken from one VipBannerBean.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.model.VipBannerBean;
import com.youth.banner.adapter.BannerAdapter;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.List;

public final class VipBannerAdapter extends BannerAdapter<Object, VipBannerAdapter.VipBannerViewHolder> {

	/**
	 * The list is untyped, and every element must be a VipBannerBean because onBindView casts each
	 * one.
	 */
	public VipBannerAdapter(List list) {
		super(list);
	}

	@Override
	public VipBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
		// Inflated with attachToRoot false, so the view is returned unattached and the banner's
		// recycler adds it itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_banner, parent, false);
		VipBannerViewHolder holder = new VipBannerViewHolder(view);
		return holder;
	}

	@Override
	public void onBindView(VipBannerViewHolder holder, Object data, int position, int size) {
		VipBannerBean vipBannerBean = (VipBannerBean) data;
		// imageRes is used as a drawable resource id and title as the text.
		holder.imageView.setImageResource(vipBannerBean.imageRes);
		holder.titleText.setText(vipBannerBean.title);
	}

	public static final class VipBannerViewHolder extends RecyclerView.ViewHolder {

		public final ImageView imageView;
		public final TextView titleText;

		public VipBannerViewHolder(View itemView) {
			super(itemView);

			imageView = (ImageView) itemView.findViewById(R.id.image);
			titleText = (TextView) itemView.findViewById(R.id.tvVipBannerText);
		}
	}
}
