/*
 * Fetches Match_SpecialActivity's album list from requestUrl on a background thread. It stores the
 * list in albumItems and then posts 1007, or posts 1001 if the fetch throws.
 */
package com.jaltaren.cladcollocation;

class SpecialLoadRunnable implements Runnable {
  
  final Match_SpecialActivity owner;
  
  SpecialLoadRunnable(Match_SpecialActivity activity) {
    owner = activity;
  }

  @Override
  public void run() {
    try {
      owner.albumItems = owner.dataRepository.getAlbumList(
          owner.getApplicationContext(), owner.requestUrl);
      owner.handler.sendMessage(owner.handler
          .obtainMessage(1007));
    } catch (Exception e) {
      e.printStackTrace();
      owner.handler.sendMessage(owner.handler
          .obtainMessage(1001));
    }
  }
}
