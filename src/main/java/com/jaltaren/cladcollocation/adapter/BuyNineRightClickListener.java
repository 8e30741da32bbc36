/*
 * Handles a tap on the right card of a BuyNineAdapter row. With a connection, it opens WebActivity
 * for the second product of the CountryItem at the stored position; otherwise it shows a long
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

class BuyNineRightClickListener implements View.OnClickListener
{
    final BuyNineAdapter adapter;
	private final int position;
  
    BuyNineRightClickListener(BuyNineAdapter adapter, int position)
    {
      this.adapter = adapter;
      this.position = position;
   }

  
   public void onClick(View v)
   { 

	    Boolean network = NetworkUtil.isNetworkAvailable(this.adapter.activity);
	    if(network){
		    	
			Intent intent = new Intent(this.adapter.activity,WebActivity.class);
			
			intent.putExtra("flag", 2001); //添加 flag 标记
			// Every extra comes from the second-product getters of the item at this index, read at
			// tap time.
			intent.putExtra("titleContent", this.adapter.items.get(position).getSecondTitle());
			intent.putExtra("url", AppConfig.itemGotoUrl+this.adapter.items.get(position).getSecondId());
			// Only five bean fields are filled from the item; the remaining four arguments are
			// null.
			intent.putExtra("bean", new ProductBean(this.adapter.items.get(position).getSecondId(),this.adapter.items.get(position).getSecondTitle(),this.adapter.items.get(position).getSecondImageUrl(),this.adapter.items.get(position).getSecondPrice(),this.adapter.items.get(position).getSecondOriginalPrice(), null,null,null,null));

			this.adapter.activity.startActivity(intent);
			
	    }else{
	    	   Toast.makeText(this.adapter.activity, "网络未打开！请检查网络连接...", Toast.LENGTH_LONG).show(); 	    		    	
	    }
	    
	}

}
