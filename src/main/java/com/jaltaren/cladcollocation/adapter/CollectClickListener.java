/*
 * Handles a tap on a CollectAdapter row. If NetworkUtil reports a connection, it opens WebActivity
 * with the title, a product URL and a copy of the saved ProductBean; otherwise it shows a long
 * toast saying the network is off.
 */
package com.jaltaren.cladcollocation.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jaltaren.cladcollocation.WebActivity;
import com.jaltaren.cladcollocation.find.ProductBean;
import com.jaltaren.cladcollocation.common.AppConfig;
import com.jaltaren.cladcollocation.common.NetworkUtil;

class CollectClickListener implements View.OnClickListener
{
    final CollectAdapter adapter;
	private final int position;
  
    CollectClickListener(CollectAdapter adapter, int position)
    {
      this.adapter = adapter;
      this.position = position;
   }

  
   public void onClick(View v)
   {
	    // The item is fetched from the adapter's list by the stored position at tap time, so it
	    // reflects the list as it is then.
	    Boolean network = NetworkUtil.isNetworkAvailable(this.adapter.activity);
	    if(network){
			Intent intent = new Intent(this.adapter.activity,WebActivity.class);
			
			intent.putExtra("flag", 2001); //添加 flag 标记
			intent.putExtra("titleContent", this.adapter.items.get(position).getTitle());
			// The URL ends with the bean's own getItemId value. This is not the adapter's
			// getItemId, which only returns the position.
			intent.putExtra("url", AppConfig.itemGotoUrl+this.adapter.items.get(position).getItemId());
			
			// Copies every field of the saved bean into a new ProductBean for WebActivity: id,
			// title, image, both prices, discount, sales, postage and like count.
			intent.putExtra("bean", new ProductBean(this.adapter.items.get(position).getItemId(),this.adapter.items.get(position).getTitle(),this.adapter.items.get(position).getImageUrl(),this.adapter.items.get(position).getPrice(),this.adapter.items.get(position).getOriginalPrice(),
					this.adapter.items.get(position).getDiscount(), this.adapter.items.get(position).getStartDiscount(),this.adapter.items.get(position).getOnSale(),this.adapter.items.get(position).getLikeCount()));

			this.adapter.activity.startActivity(intent);
			
	    }else{
	    	   Toast.makeText(this.adapter.activity, "网络未打开！请检查网络连接...", Toast.LENGTH_LONG).show(); 	    		    	
	    }	  
	 		
	}

}
