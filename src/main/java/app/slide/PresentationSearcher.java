/*
 * Finds text across a presentation's slides and highlights each match in turn. search decides
 * whether to continue from the previous match or start over. It then walks the slides from the
 * current one, wrapping at the end. searchSlide scans a slide's text shapes and records the
 * match's shape and character index. highlightMatch then moves or refreshes the view and sets the
 * editor's highlight range. The three index fields carry state between calls and must stay in
 * step.
 */
package app.slide;

import com.drarivel.lib.doc.office.java.awt.Rectangle;
import com.drarivel.lib.doc.office.pg.control.Presentation;
import com.drarivel.lib.doc.office.system.beans.pagelist.APageListView;

import app.text.TextContent;

import app.control.SearchCallback;

import app.slides.SlideContainer;

import app.shape.PageElement;
import app.shape.TextShape;

public class PresentationSearcher implements SearchCallback {

	public Presentation presentation;
	
	/** 匹配的shape在PageElement列表的索引 */
	public int matchShapeIndex = -1;  
	
	/** 高亮在哪一页 */
	public int highlightSlide = -1;
	
	/**
	 * Text of the last search; its length sets both the highlight's end and where a resumed search
	 * continues.
	 */
	public String searchText;

	/**
	 *  匹配的shape的第一个字符在TextContent.text中的索引
	 *  如果matchShapeIndex -1，则此值无效
	 */
	public int matchCharIndex = -1;  
	
	/**
	 * Rectangle reused on every call, reset and then filled by the editor call in highlightMatch
	 * with the match position.
	 */
	public Rectangle highlightBounds;
	
	/**
	 * 搜索时是否已跳转到其他页。
	 */
	public boolean searchActive;
	
	public PresentationSearcher(Presentation presentation) {
		this.presentation = presentation;
		highlightBounds = new Rectangle();
	}
	
	/**
	 * Relies on matchCharIndex and searchText already holding the new match, so searchSlide sets
	 * the indices before calling it. A match on another slide calls x to change slides and skips
	 * the repaint. A match on the same slide calls n with the match's corner and then calls either
	 * e or u; only the e path repaints.
	 */
	public void highlightMatch(int slideIndex, TextShape shape) {
		boolean firstSearchOnSlide = slideIndex != presentation.getCurrentIndex();
		boolean needInvalidate = true;
		
		if (firstSearchOnSlide) {
			// 第一次搜索到此页时，先跳转到此页。
			presentation.x(slideIndex, true);
			searchActive = true;
			needInvalidate = false;
		} else {
			// 非第一次搜索，则先找到要定位的范围，然后查找此位置是否已经在可视范围内。
			highlightBounds.setBounds(0, 0, 0, 0);
			presentation.getEditor().a(matchCharIndex, highlightBounds, false);
			
			APageListView listView = presentation.getPrintMode().getListView();
			if (listView.n(highlightBounds.x, highlightBounds.y)) {
				presentation.getPrintMode().e(presentation.getPrintMode().getListView().getCurrentPageView(), null);
			} else {
				listView.u(highlightBounds.x, highlightBounds.y);
				needInvalidate = false;
			}
		}

		if (needInvalidate) {
			presentation.postInvalidate();
		}
		highlightSlide = slideIndex;
		presentation.getEditor().f(shape);
		// The range ends just past the match; for example, "cat" found at index 7 highlights 7 to
		// 10.
		presentation.getEditor().getHighlight().setRange(matchCharIndex, matchCharIndex + searchText.length());
		presentation.getControl().j(20, null);
	}
	
	@Override
	public boolean search(String text) {
		if (text == null) {
			return false;
		}
		boolean resume = text.equals(searchText) && matchShapeIndex >= 0 && highlightSlide == presentation.getCurrentIndex();
		searchText = text;
		// Unless the same text is searched again on the slide of the last match, both indices are
		// reset so the call starts from the first shape of the current slide.
		if (!resume) {
			matchCharIndex = -1;
			matchShapeIndex = -1;
		}
		
		int slideIndex = presentation.getCurrentIndex();
		// Wraps to slide 0 after the last one. For example, with 5 slides and current slide 3 it
		// checks 3, 4, 0, 1, 2 and then stops, rechecking 3 from its first shape when resuming.
		do {
			if (searchSlide(slideIndex)) {
				return true;
			}
			matchCharIndex = -1;
			matchShapeIndex = -1;
			slideIndex ++;
			if (slideIndex == presentation.getRealSlideCount()) {
				slideIndex = 0;
			}
		} while(slideIndex != presentation.getCurrentIndex());
		return resume && searchSlide(presentation.getCurrentIndex());
	}
	
	public final boolean searchSlide(int slideIndex) {
		SlideContainer slide = presentation.h(slideIndex);
		// A resumed search continues from the last matched shape, while a fresh one
		// (matchShapeIndex -1) starts at shape 0. Only elements whose type is 1 and that have
		// non-empty text are searched.
		for (int i = Math.max(0, matchShapeIndex); i < slide.getElementCount(); i ++) {
			PageElement shape = slide.getElement(i);
			if (shape == null || shape.getType() != 1) {
				continue;
			}
			TextShape textShape = (TextShape) shape;
			TextContent textContent = textShape.getTextContent();
			if ( textContent == null) {
				continue;
			}
			if (textContent.getEnd() - textContent.getStart() == 0) {
				continue;
			}
			
			// The search continues within a shape only for the shape that held the last match on
			// the current slide. It starts one full match length past the old index, so matches
			// never overlap: "ab" in "abab" found at 0 is found next at 2. Any other shape is
			// searched from its start.
			int startAt = matchShapeIndex == i && presentation.getCurrentIndex() == slideIndex ? matchCharIndex : -1;
			int idx = startAt >= 0 ? textContent.getText(presentation.getRenderersDoc()).indexOf(searchText, matchCharIndex + searchText.length()) : textContent.getText(presentation.getRenderersDoc()).indexOf(searchText) ;
			if (idx >= 0) {
				matchCharIndex = idx;
				matchShapeIndex = i;
				highlightMatch(slideIndex, textShape);
				return true;
			}
		}
		return false;
	}
	
	public int getHighlightSlide() {
		return highlightSlide;
	}
	
	public boolean isSearchActive() {
		return searchActive;
	}
	
	public void setSearchActive(boolean active) {
		this.searchActive = active;
	}
}
