/*
 * Loads Match_ChoiceActivity's products from detailUrl into productItems, then sends 1007 to
 * MatchChoiceHandler, which shows them; any exception sends 1001. productItems is assigned before
 * the message is sent, so the handler reads the new value.
 */
package com.jaltaren.cladcollocation;

/**
 * 加载打包数据线程
 */
class MatchChoiceLoader implements Runnable {
	final Match_ChoiceActivity activity;
	
	MatchChoiceLoader(Match_ChoiceActivity act) {
		this.activity = act;
	}
	
	@Override
	public void run() {
		try {
			activity.productItems = activity.dataRepository.getNumItemList(activity,
					activity.detailUrl);
			activity.handler
					.sendMessage(activity.handler.obtainMessage(1007));
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendMessage(activity.handler.obtainMessage(1001));
		}
	}
}
