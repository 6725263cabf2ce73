/*
 * Backs the bookshelf list: it binds each BookInfo to a reused row view and keeps the multi-select
 * state used in edit mode. Selection is held in two matching lists, one of positions and one of
 * books. toggleCheck, selectAll and deselectAll keep these two lists in step. Each of them posts a
 * message to the given Handler, with what=1 and arg1 set to the selected count, and then asks the
 * list to redraw. checkHidden switches rows between normal mode, where the comment button is
 * clickable, and edit mode, where check boxes show.
 */
package com.tallatix.android.view.homepage.adapter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tallatix.android.common.application.ApplicationData;
import com.tallatix.android.model.BookInfo;
import com.tallatix.mengdu.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 书架列表Adapter
 */
public class BookshelfAdapter extends BaseAdapter {

		private List<BookInfo> books;

	private boolean checkHidden = true;
	private boolean allSelected = false;
	private List<Integer> checkedPositions; //选中条目集合
	private List<BookInfo> checkedBooks;  //选中的书籍集合
	private LayoutInflater inflater = LayoutInflater.from(ApplicationData.instance);    //负责加载书列表条目视图
	/**
	 * Gets the selection-count messages; every selection change sends to it, so it must not be
	 * null.
	 */
	private Handler handler;
	
	public BookshelfAdapter(List<BookInfo> books, Handler handler) {
		super();
		this.books = books;
		this.checkedPositions = new ArrayList<Integer>();
		this.checkedBooks = new ArrayList<BookInfo>();
		this.handler = handler;
	}

	public void setBooks (List<BookInfo> books) {
		this.books = books;
		// This tells the list that the old data is no longer valid; checked positions and books
		// are left as they were.
		notifyDataSetInvalidated();
	}
	
	/**
	 * 更改选择状态
	 * 
	 * @param position
	 */
	public void toggleCheck (Integer position) {
		Message msg = Message.obtain();
		msg.what = 1;
		
		// position is an Integer, so contains and remove match it by value; with an int, remove
		// would treat it as an index.
		if (checkedPositions.contains(position)) {
			checkedPositions.remove(position);
			// The book is read from the current list at the same position, which keeps the
			// position list and the book list paired.
			checkedBooks.remove(this.books.get(position));
		} else {
			checkedPositions.add(position);
			checkedBooks.add(this.books.get(position));
		}

		// All-selected comes from the count. For example, 5 books with 5 checked gives true;
		// unchecking one leaves 4, which is less than 5, so it gives false.
		if (checkedPositions.size() >= this.getCount()) {
			allSelected = true;
		} else {
			allSelected = false;
		}
		msg.arg1 = checkedPositions.size();
		handler.sendMessage(msg);
		notifyDataSetChanged();
	}
	
	/**
	 * 全选
	 */
	public void selectAll () {
		allSelected = true;
		checkedPositions.clear();
		checkedBooks.clear();
		// Positions 0 to count-1 are added in order, then every book, so both lists cover the
		// whole shelf in the same order.
		for (int i = 0; i < getCount(); i++) {
			checkedPositions.add(i);
		}
		checkedBooks.addAll(this.books);
		Message msg = Message.obtain();
		msg.what = 1;
		msg.arg1 = checkedPositions.size();
		handler.sendMessage(msg);
		notifyDataSetChanged();
	}
	
	/**
	 * 取消全选
	 */
	public void deselectAll () {
		allSelected = false;
		checkedPositions.clear();
		checkedBooks.clear();
		Message msg = Message.obtain();
		msg.what = 1;
		msg.arg1 = 0;
		handler.sendMessage(msg);
		notifyDataSetChanged();
	}
	
	public List<BookInfo> getCheckedBooks() {
		return checkedBooks;
	}
	
	/**
	 * Empties only the book list, leaving checkedPositions and allSelected as they are. It reports
	 * a count of zero and does not redraw.
	 */
	public void clearCheckedBooks() {
		if (checkedBooks != null) {
			checkedBooks.clear();
		}
		Message msg = Message.obtain();
		msg.what = 1;
		msg.arg1 = 0;
		handler.sendMessage(msg);
	}
	
	public boolean isAllSelected() {
		return allSelected;
	}
	
	@Override
	public int getCount() {
		return books.size();
	}

	@Override
	public Object getItem(int position) {
		return getBook(position);
	}

	public BookInfo getBook (int position) {
		return books.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The position is used as the row id.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		ViewHolder holder = null;
		// A row is inflated only when there is no view to reuse; the ViewHolder stored as its tag
		// saves the findViewById lookups when the row is recycled.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.bookshelf_listview_item, null);
			holder.checkBox = (ImageView) convertView.findViewById(R.id.bookshelf_item_check_iv);
			holder.coverImage = (ImageView) convertView.findViewById(R.id.bookshelf_item_bookcover_iv);
			holder.updateBadge = (ImageView) convertView.findViewById(R.id.bookshelf_item_bookcover_updata);
			holder.coverLayout = (RelativeLayout) convertView.findViewById(R.id.rl_bookshelf_item);
			holder.nameText = (TextView) convertView.findViewById(R.id.bookshelf_item_bookname_tv);
			holder.readText = (TextView) convertView.findViewById(R.id.bookshelf_item_read_tv);
			holder.coverName = (TextView) convertView.findViewById(R.id.bookshelf_item_cover_bookname);
			holder.classifyButton = (TextView) convertView.findViewById(R.id.bookshelf_item_classify_btn);
			holder.commentButton = (TextView) convertView.findViewById(R.id.bookshelf_item_comment_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Rows are recycled, so the code below sets every field it touches, visibility included,
		// in both branches; nothing carries over from the book this row showed before.
		BookInfo book = books.get(position);
		
		//是否显示选择框
		holder.checkBox.setVisibility(isCheckHidden() ? View.GONE : View.VISIBLE);
		//选择框状态
		holder.checkBox.setBackgroundResource(checkedPositions.contains(position) ? R.drawable.batchdownload_checkbox_checked : R.drawable.batchdownload_checkbox_def);
		//书名
		holder.nameText.setText(book.getBookName());
		holder.coverName.setText(book.getBookName());
		holder.coverName.setVisibility(View.VISIBLE);
		//书籍分类
		holder.classifyButton.setVisibility(View.GONE);
		//判断是否是本地书
		if (book.isNativeBook()) {  //本地书
			//已读进度
			holder.coverImage.setImageResource(R.drawable.default_book_cover);
			// For a local book the read percentage is kept in ADType1; an empty value shows as
			// "已读：0%".
			String readProgress = book.getADType1();
			if (TextUtils.isEmpty(readProgress)) {
				readProgress = "0";
			}
			holder.readText.setText("已读：" + readProgress + "%");
			holder.commentButton.setVisibility(View.GONE);
			holder.updateBadge.setVisibility(View.GONE);
		} else {  //在线书
			//封面
			Glide.with(ApplicationData.instance).load(book.getBookCoverPicUrl()).placeholder(R.drawable.default_book_cover).dontAnimate().listener(new CoverLoadListener(this, holder)).into(holder.coverImage);
			//已读进度
			if (book.getChapterInfo() != null && book.getChapterInfo().getChapterNum() > 0) {
				holder.readText.setText("已读：" + book.getChapterInfo().getChapterName());
			} else {
				holder.readText.setText("已读：版权信息");
			}
			if (!TextUtils.isEmpty(book.getClassify())) {
				holder.classifyButton.setText(book.getClassify());
				holder.classifyButton.setVisibility(View.VISIBLE);
			}
			if (book.getCommentCount() > 0) {
				holder.commentButton.setText("最新评论" + book.getCommentCount() + "条");
			} else {
				holder.commentButton.setText("戳我！留下魔语");
			}
			holder.commentButton.setVisibility(View.VISIBLE);
			holder.commentButton.setOnClickListener(new CommentClickListener(this, parent, book));
			holder.commentButton.setClickable(isCheckHidden());  //编辑模式下不能点击，非编辑模式才可以点击
			//书籍是否有更新
			Map<String, Boolean> bookUpdateMap = ApplicationData.getApplicationData().isUpdateList;
			// The map may be null or may not hold this id; both are checked before the stored flag
			// is read.
			if (bookUpdateMap != null && bookUpdateMap.containsKey(book.getBookId()) && bookUpdateMap.get(book.getBookId())) {
				holder.updateBadge.setVisibility(View.VISIBLE);
			} else {
				holder.updateBadge.setVisibility(View.GONE);
			}
		}
		
		return convertView;
	}
	
	class ViewHolder {
		ImageView checkBox;
		RelativeLayout coverLayout;
		ImageView coverImage;
		ImageView updateBadge;   //小书更新提示图标
		TextView nameText;
		TextView readText;
		TextView coverName;
		TextView classifyButton;  //分类按钮
		TextView commentButton;  //评论按钮
	}

	public boolean isCheckHidden() {
		return checkHidden;
	}

	/**
	 * Changing mode clears checkedPositions, so no check mark is drawn afterwards. The book list
	 * and allSelected are not changed, and no message is sent.
	 */
	public void setCheckHidden(boolean checkHidden) {
		this.checkHidden = checkHidden;
		this.checkedPositions.clear();
	}

}
