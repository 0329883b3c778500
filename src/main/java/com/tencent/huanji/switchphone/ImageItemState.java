/*
 * Holds a position and a counter, which starts at zero, tied to a similar-image adapter.
 */
package com.tencent.huanji.switchphone;

class ImageItemState
{
  final SimilarImgAdapter  adapter;
  private int position;
 
  int    count;
  
  public ImageItemState(SimilarImgAdapter similarImgAdapter, int position) {
		super();
		this.adapter = similarImgAdapter;
		this.position = position;
		this.count = 0;
	}
  
 
}
