/*
 * Backs a RecyclerView with an in-memory list of items, framed by an optional single header row
 * and an optional single footer row that shows paging progress. Adapter positions run header
 * first, then data rows, then footer, so getItemCount, getItemViewType and onBindViewHolder all
 * account for headerCount. Subclasses supply the row and header holders and override bindItem. The
 * refresh methods take one page of results, toggle placeholder views and the list's visibility,
 * append or replace items, and set both the LMRecyclerView has-more flag and loadState, which
 * updateFooter turns into footer visibility. Selection is tracked in two maps keyed by the hash of
 * each item's JSON text, so items that serialize to the same JSON share one selection entry.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltador.lib.common.R;
import com.soltador.lib.common.view.widget.LMRecyclerView;
import com.soltador.lib.coremodel.data.bean.ListData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import app.city.ItemClickViewHolder;
import app.city.LoadingHolder;
import app.support.JsonUtils;
import app.util.ViewUtils;

public abstract class BaseListAdapter <T,VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


    /**
     * Holds the data rows only; header and footer rows are not stored here. It is public, and
     * getDataList and getItems return this same list, so edits made through them change what the
     * adapter shows once it is notified.
     */
    public ArrayList<T> items;

    /**
     * Set to 1 in the constructor. Subclasses may return other types from getItemViewType, and any
     * type matching none of header, default or footer goes to createItemViewHolder.
     */
    public int defaultViewType;
    /**
     * Set to 2 in the constructor; a row of this type always gets a LoadingHolder built from the
     * recyclerview_foot layout.
     */
    public int footerViewType;
    // never assigned, so the header view type is 0
    public int headerViewType;

    /**
     * Simple name of the runtime subclass, taken in the constructor.
     */
    public String tag;

    public Context context;

    /**
     * Handed to row holders by subclasses through getItemClickListener; it is whatever the
     * constructor received, null included.
     */
    public AdapterView.OnItemClickListener itemClickListener;
    /**
     * hasFooter and footerCount are kept in step by setFooterVisible, true going with 1 and false
     * with 0; getItemCount and getItemViewType read only the count.
     */
    public boolean hasFooter;

    /**
     * onBindViewHolder and the refresh methods read hasHeader, while getItemCount and
     * getItemViewType read headerCount, so both should be changed only through setHeaderVisible.
     */
    public boolean hasHeader;

    public  int footerCount;

    public  int headerCount;

    /**
     * Shared instance of a nested class that holds no state.
     */
    public  static  final Companion Companion = new Companion();

    /**
     * Values for loadState as read by updateFooter: loading shows the spinner and title, idle
     * hides all footer content, no-more shows only the end layout.
     */
    public static  final int STATE_LOADING = 1;
    public static  final int STATE_IDLE = 2;
    public static  final int STATE_NO_MORE = 3;

    /**
     * Starts as STATE_IDLE; the paging refresh methods set STATE_LOADING after a full page and
     * STATE_NO_MORE after a short one.
     */
    public  int loadState;


    public AdapterView.OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    /**
     * Only stores its arguments and sets defaults; the list starts empty with no header or footer,
     * so getItemCount is 0 until data is added.
     */
    public  BaseListAdapter(Context context,AdapterView.OnItemClickListener onItemClickListener){

        this.context = context;
        itemClickListener = onItemClickListener;
        tag = getClass().getSimpleName();
        items = new ArrayList<>();
        defaultViewType = 1;
        footerViewType = 2;
        loadState = STATE_IDLE;
    }

    /**
     * Maps the hash of an item's JSON key to the position given when it was selected;
     * isPositionSelected treats a stored negative position as not selected.
     */
    public LinkedHashMap<Integer,Integer> selectedPositions = new LinkedHashMap<>();

    /**
     * Uses the same keys as selectedPositions, mapped to the item itself; selectItem and
     * removeSelection always write both maps together.
     */
    public LinkedHashMap<Integer,T> selectedItems = new LinkedHashMap<>();


    public final ArrayList<T> getDataList(){

        return items;
    }

    public final String getTag(){
        return tag;
    }

    public final int getDefaultViewType(){
        return defaultViewType;
    }

    // The name some adapters call it by.
    public final int getDEFAULT_ITEM(){
        return defaultViewType;
    }

    public final int getHeaderViewType(){
        return headerViewType;
    }

    public final int getFooterViewType(){
        return footerViewType;
    }

    /**
     * Inflates with attachToRoot false so that RecyclerView, not the inflater, adds the view; the
     * parent still supplies the layout parameters. Uses the adapter's own context.
     */
    public final View inflateView(int layoutId, ViewGroup parent){

        View view = LayoutInflater.from(context).inflate(layoutId,parent,false);
        return view;
    }

    /**
     * Builds holders for the default type and for every type the base class does not handle
     * itself; subclasses may switch on viewType to return different holders.
     */
    public abstract VH createItemViewHolder(ViewGroup parent, int viewType);


    /**
     * Worked example with a header, five items and a footer: position 0 gets the header type,
     * positions 1 to 5 the default type, and position 6 (not less than 1 + 5) the footer type.
     * With neither header nor footer shown, every position is the default type.
     */
    @Override
    public int getItemViewType(int position) {

        int type = defaultViewType;



        final int size = getDataSize();

        if(headerCount != 0 && position < headerCount ){

            type = headerViewType;
        }

        if(footerCount != 0 && position >= headerCount + size){

            type = footerViewType;
        }



        return type;
    }

    /**
     * Serializes the item with keyOf, looks up the hash of that text, and reports true only when a
     * position of 0 or more was stored; a missing entry counts as -1.
     */
    public final boolean isPositionSelected(T item) {

        String key = keyOf(item);
        final Integer position = selectedPositions.get(key.hashCode());

       return   ( (position == null ) ? -1 : position) >= 0;


    }

    /**
     * Default does nothing; onBindViewHolder calls it for every holder that is an
     * ItemClickViewHolder, passing getItem of the raw adapter position.
     */
    public void bindHeader(VH holder, T item, int position) {
    }

    /**
     * True when selectedItems holds a non-null value under the hash of this item's JSON text.
     */
    public final boolean isSelectedItem(T item) {

        String key = keyOf(item);

        return  selectedItems.get(key.hashCode()) != null;

    }

    /**
     * An item counts as selected if either map marks it; toggleSelection uses this to choose
     * between adding and removing.
     */
    public final boolean isSelected(T item) {

        return isPositionSelected(item) || isSelectedItem(item);
    }

    /**
     * Counts data rows only; getItemCount adds the header and footer rows to it.
     */
    public final int getDataSize() {

       return  (items == null) ? 0 :items.size();
    }


    /**
     * Null items are dropped. Neither add nor addAll notifies the adapter, so the caller must do
     * it.
     */
    public final void add(T item){

        if(item != null){
            items .add(item);
        }
    }

    /**
     * Appends in order after the existing items; a null list is ignored.
     */
    public final void addAll(List<? extends T> items){

        if(items != null ){
            this.items.addAll(items);
        }
    }

    public final void clear(){

        items.clear();
    }

    /**
     * Example: one header, 5 items and a footer give 7 rows.
     */
    @Override
    public int getItemCount() {
        return headerCount + getDataSize() + footerCount;
    }


    public final List<T> getItems() {
        return items;
    }

    /**
     * Takes a data index, not an adapter position. An out-of-range index is replaced by 0, so
     * getItem(9) on a three-item list returns the first item rather than throwing; an empty list
     * gives null.
     */
    public final T getItem(int position){

        if(position < 0 || position>=items.size()){

            position = 0;
        }

        return  (items.size()==0 || items == null) ? null:items.get(position);
    }




    /**
     * Writes both selection maps under the hash of the item's JSON text, so a second item with the
     * same JSON replaces the first one's entry.
     */
    public final void selectItem(T item,int position){

        String key = keyOf(item);
        selectedPositions.put(key.hashCode(),position);
        selectedItems.put(key.hashCode(),item);
    }


    /**
     * The selection key is the item's JSON serialization from JsonUtils. The method is not final,
     * so subclasses can supply a different key; every selection method goes through it.
     */
    public String keyOf(T item){

        return JsonUtils.INSTANCE.toJson(item);
    }


    /**
     * Resolves the item through getItem, so the position is a data index and an out-of-range one
     * acts on the first item. It then flips the selection, storing this position when selecting.
     * It does not notify the adapter.
     */
    public final void toggleSelection(int position){

        final T item = getItem(position);


        if(isSelected(item)){
            removeSelection(item);
        }
        else{
            selectItem(item,position);
        }
    }

    /**
     * Returns null for an index outside the list instead of throwing; it neither notifies the
     * adapter nor touches the selection maps.
     */
    public final T removeAt(int position){

        if(position >= 0 && position < items.size()){

           return  items.remove(position);
        }
        else{
            return null;
        }
    }

    /**
     * Also sets footerCount, which getItemCount and getItemViewType read; notifyDataSetChanged has
     * to follow, as it does in the refresh methods.
     */
    public final void setFooterVisible(boolean visible){

        hasFooter = visible;
        footerCount = (hasFooter) ? 1 : 0;
    }

    /**
     * Sets headerCount alongside the flag. An adapter whose createHeaderViewHolder returns null
     * must leave this false, because onCreateViewHolder passes that result through
     * Objects.requireNonNull.
     */
    public final void setHeaderVisible(boolean visible){

        hasHeader = visible;
        headerCount = hasHeader ? 1 : 0;
    }

    /**
     * Subclasses override this to bind a data row; the default hands off to onBindItem. The
     * position it receives is already a data index, one lower than the adapter position when a
     * header is shown.
     */
    public void bindItem(VH holder, T item, final int position) {
        onBindItem(holder, item, position);
    }

    /** Adapters of the other version bind their rows here (bindItem passes them on). */
    public void onBindItem(VH holder, T item, int position) {
    }

    /** Kept for adapters of the other version; the footer row is drawn by updateFooter. */
    public void onBindFooter(VH holder, T item, int position) {
    }

    /**
     * Picks the binding by holder class, not by view type: an ItemClickViewHolder goes to
     * bindHeader, a LoadingHolder to updateFooter, and any other holder is bound as a data row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final T item = getItem(position);

        if(holder instanceof ItemClickViewHolder){
            bindHeader((VH) holder, item, position);
        }
        else if( holder instanceof  LoadingHolder){

            updateFooter((LoadingHolder) holder);

        }
        else{

            // With a header, adapter position 3 is data index 2, so both the item and the position
            // are taken one lower; without a header they are the same.
            if(hasHeader){

                bindItem((VH)holder, getItem(position - 1),position - 1);
            }
            else{
                bindItem((VH)holder, item,position);
            }
        }
    }

    /**
     * Sets the footer views to match loadState, skipping any view the holder gives as null. A
     * loadState other than the three constants leaves the views as they were.
     */
    public final void updateFooter(LoadingHolder holder){

        int state = getLoadState();
        if(state == STATE_LOADING){

            ProgressBar progressBar = holder.getProgressBar();
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            TextView titleView = holder.getTitleView();
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
            }
            LinearLayout endLayout = holder.getEndLayout();
            if (endLayout != null) {
                endLayout.setVisibility(View.GONE);
            }

        }
        else if(state == STATE_IDLE){

            // Idle hides all three views, leaving the footer row empty.
            ProgressBar progressBar = holder.getProgressBar();
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            TextView titleView = holder.getTitleView();
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
            LinearLayout endLayout = holder.getEndLayout();
            if (endLayout != null) {
                endLayout.setVisibility(View.GONE);
            }

        }
        else if(state == STATE_NO_MORE){

            // No more pages: only the end layout stays visible.
            ProgressBar progressBar = holder.getProgressBar();
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            TextView titleView = holder.getTitleView();
            if (titleView != null) {
                titleView.setVisibility(View.GONE);
            }
            LinearLayout endLayout = holder.getEndLayout();
            if (endLayout != null) {
                endLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Called only for the header view type. Its result goes through Objects.requireNonNull, so a
     * null return throws a NullPointerException when a header row is created.
     */
    public abstract RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Tests the header type, then the default type, then the footer type; every other type,
        // such as the extra types a subclass reports from getItemViewType, also goes to
        // createItemViewHolder.
        return  (viewType == headerViewType) ?
                Objects.requireNonNull(createHeaderViewHolder(parent, viewType))
                : ((viewType == defaultViewType) ?
                createItemViewHolder(parent, viewType)
                : ((viewType == footerViewType) ?
                new LoadingHolder(inflateView(R.layout.recyclerview_foot,parent))
                : createItemViewHolder(parent, viewType)));
    }


    public final void setLoadState(int state) {
        loadState = state;
    }

    public final int getLoadState() {
        return loadState;
    }

    /**
     * Applies one page of results with a fixed page size of 20. A null list, or an empty list when
     * FIRST_PAGE is 1, clears the adapter, shows layoutLoading and hides the list unless a header
     * is shown. Otherwise the page is appended, after clearing when FIRST_PAGE is 1, and the
     * footer is shown. Example: 20 items set has-more and STATE_LOADING, while 7 items set no-more
     * and STATE_NO_MORE. An empty page when FIRST_PAGE is not 1 keeps the current items and ends
     * paging.
     */
    public final void refreshList(List<? extends T> it, View layoutLoading, LMRecyclerView recyclerviewList, int FIRST_PAGE) {
        if (it == null) {
            if (layoutLoading != null) {
                ViewUtils.INSTANCE.show(layoutLoading);
            }
            if (!hasHeader && recyclerviewList != null) {
                ViewUtils.INSTANCE.hide(recyclerviewList);
            }
            setFooterVisible(false);
            clear();
            notifyDataSetChanged();
            if (recyclerviewList != null) {
                recyclerviewList.setHasMore(false);
            }
        } else {
            if (it.size() == 0 && FIRST_PAGE == 1) {
                if (layoutLoading != null) {
                    ViewUtils.INSTANCE.show(layoutLoading);
                }
                if (!hasHeader && recyclerviewList != null) {
                    ViewUtils.INSTANCE.hide(recyclerviewList);
                }
                setFooterVisible(false);
                clear();
                notifyDataSetChanged();
                if (recyclerviewList != null) {
                    recyclerviewList.setHasMore(false);
                }
            } else {
                if (layoutLoading != null) {
                    ViewUtils.INSTANCE.hide(layoutLoading);
                }
                if (recyclerviewList != null) {
                    ViewUtils.INSTANCE.show(recyclerviewList);
                }
                if (FIRST_PAGE == 1) {
                    clear();
                }
                setFooterVisible(true);
                addAll(it);
                if (it.size() < 20) {
                    if (recyclerviewList != null) {
                        recyclerviewList.setHasMore(false);
                    }
                    setLoadState(STATE_NO_MORE);
                } else {
                    if (recyclerviewList != null) {
                        recyclerviewList.setHasMore(true);
                    }
                    setLoadState(STATE_LOADING);
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Same flow as refreshList, but reads the records of a ListData and treats a null ListData or
     * null records as no data. On empty results the list view is hidden only when forceHideList is
     * true and no header is shown.
     */
    public final void refreshWithData(
            ListData<T> it,
            View layoutLoading,
            LMRecyclerView  recyclerviewList,
            int FIRST_PAGE,
            boolean forceHideList
    ) {
        if (it == null) {
            if (layoutLoading != null) {
                ViewUtils.INSTANCE.show(layoutLoading);
            }
            if (!hasHeader && forceHideList && recyclerviewList != null) {
                ViewUtils.INSTANCE.hide(recyclerviewList);
            }
            setFooterVisible(false);
            clear();
            notifyDataSetChanged();
            if (recyclerviewList != null) {
                recyclerviewList.setHasMore(false);
            }
        }
        else {
            List<T> records =  it.getRecords();
            if (records == null) {
                if (layoutLoading != null) {
                    ViewUtils.INSTANCE.show(layoutLoading);
                }
                if (!hasHeader && forceHideList && recyclerviewList != null) {
                    ViewUtils.INSTANCE.hide(recyclerviewList);
                }
                setFooterVisible(false);
                clear();
                notifyDataSetChanged();
                if (recyclerviewList != null) {
                    recyclerviewList.setHasMore(false);

                }
            }
            else {
                List<T> it2 =  it.getRecords();

                if ( it2 != null && it2.size() == 0 && FIRST_PAGE == 1) {
                    if (layoutLoading != null) {
                        ViewUtils.INSTANCE.show(layoutLoading);
                    }
                    if (!hasHeader && forceHideList && recyclerviewList != null) {
                        ViewUtils.INSTANCE.hide(recyclerviewList);
                    }
                    setFooterVisible(false);
                    clear();
                    this.notifyDataSetChanged();
                    if (recyclerviewList != null) {
                        recyclerviewList.setHasMore(false);
                    }
                } else {
                    if (layoutLoading != null) {
                        ViewUtils.INSTANCE.hide(layoutLoading);
                    }
                    if (recyclerviewList != null) {
                        ViewUtils.INSTANCE.show(recyclerviewList);
                    }
                    if (FIRST_PAGE == 1) {
                        clear();
                    }
                    setFooterVisible(true);
                    addAll(it.getRecords());
                    List<T> it3 =  it.getRecords();
                    if ((it3 != null ?  it3.size() : 0) < 20) {
                        if (recyclerviewList != null) {
                            recyclerviewList.setHasMore(false);
                        }
                        setLoadState(STATE_NO_MORE);
                    } else {
                        if (recyclerviewList != null) {
                            recyclerviewList.setHasMore(true);
                        }
                        setLoadState(STATE_LOADING);
                    }
                    this.notifyDataSetChanged();

                }
            }
        }
    }


    /**
     * Variant where the caller decides footer visibility: it is set once from hasMore before
     * anything else, and no branch changes it again. The list's has-more flag and loadState still
     * come from the 20-record threshold, so hasMore true with a 5-record page shows a footer in
     * STATE_NO_MORE.
     */
    public final void refreshWithData(
            ListData<T> it,
            View layoutLoading,
            LMRecyclerView  recyclerviewList,
            int FIRST_PAGE,
            boolean forceHideList,
            boolean hasMore
    ) {

        this.setFooterVisible(hasMore);

        if(it == null){
            if (layoutLoading != null) {
                ViewUtils.INSTANCE.show(layoutLoading);
            }
            if (!hasHeader && forceHideList && recyclerviewList != null) {
                ViewUtils.INSTANCE.hide(recyclerviewList);
            }
            clear();
            notifyDataSetChanged();
            if (recyclerviewList != null) {
                recyclerviewList.setHasMore(false);
            }
        }else{
            List<T> records =  it.getRecords();
            if (records == null) {
                if (layoutLoading != null) {
                    ViewUtils.INSTANCE.show(layoutLoading);
                }
                if (!hasHeader && forceHideList && recyclerviewList != null) {
                    ViewUtils.INSTANCE.hide(recyclerviewList);
                }
                clear();
                notifyDataSetChanged();
                if (recyclerviewList != null) {
                    recyclerviewList.setHasMore(false);

                }
            }
            else {
                List<T> it2 =  it.getRecords();

                if ( it2 != null && it2.size() == 0 && FIRST_PAGE == 1) {
                    if (layoutLoading != null) {
                        ViewUtils.INSTANCE.show(layoutLoading);
                    }
                    if (!hasHeader && forceHideList && recyclerviewList != null) {
                        ViewUtils.INSTANCE.hide(recyclerviewList);
                    }
                    clear();
                    this.notifyDataSetChanged();
                    if (recyclerviewList != null) {
                        recyclerviewList.setHasMore(false);
                    }
                } else {
                    if (layoutLoading != null) {
                        ViewUtils.INSTANCE.hide(layoutLoading);
                    }
                    if (recyclerviewList != null) {
                        ViewUtils.INSTANCE.show(recyclerviewList);
                    }
                    if (FIRST_PAGE == 1) {
                        clear();
                    }
                    addAll(it.getRecords());
                    List<T> it3 =  it.getRecords();
                    if ((it3 != null ?  it3.size() : 0) < 20) {
                        if (recyclerviewList != null) {
                            recyclerviewList.setHasMore(false);
                        }
                        setLoadState(STATE_NO_MORE);
                    } else {
                        if (recyclerviewList != null) {
                            recyclerviewList.setHasMore(true);
                        }
                        setLoadState(STATE_LOADING);
                    }
                    this.notifyDataSetChanged();

                }
            }
        }



    }

    /**
     * Like the five-argument refreshWithData, but it toggles every view in loadingViewList
     * together and has no forceHideList, so on empty results the list view is hidden whenever no
     * header is shown.
     */
    public final void refreshWithDataAndViews(
            ListData<T> it,
            List<? extends View>  loadingViewList,
            LMRecyclerView recyclerviewList,
            int FIRST_PAGE
    ) {
        if (it == null) {
            if (loadingViewList != null) {
                Iterator<? extends View> iterator = loadingViewList.iterator();

                while(iterator.hasNext()) {
                    View layoutLoading = iterator.next();
                    ViewUtils.INSTANCE.show(layoutLoading);
                }
            }

            if (!hasHeader && recyclerviewList != null) {
                ViewUtils.INSTANCE.hide(recyclerviewList);
            }

            this.setFooterVisible(false);
            this.clear();
            this.notifyDataSetChanged();
            if (recyclerviewList != null) {
                recyclerviewList.setHasMore(false);
            }
        } else {

            List<T> it2 =  it.getRecords();

            if (it2 == null) {
                if (loadingViewList != null) {
                    Iterator<? extends View> iterator = loadingViewList.iterator();

                    while(iterator.hasNext()) {
                        View view = iterator.next();
                        ViewUtils.INSTANCE.show(view);
                    }
                }

                if (!hasHeader && recyclerviewList != null) {
                    ViewUtils.INSTANCE.hide(recyclerviewList);
                }

                this.setFooterVisible(false);
                this.clear();
                this.notifyDataSetChanged();
                if (recyclerviewList != null) {
                    recyclerviewList.setHasMore(false);
                }
            } else {
                List<T> it3 =  it.getRecords();

                if (it3 != null && it3.size() == 0 && FIRST_PAGE == 1) {
                    if (loadingViewList != null) {
                        Iterator<? extends View> iterator = loadingViewList.iterator();

                        while(iterator.hasNext()) {
                            View view = iterator.next();
                            ViewUtils.INSTANCE.show(view);
                        }
                    }

                    if (!hasHeader && recyclerviewList != null) {
                        ViewUtils.INSTANCE.hide(recyclerviewList);
                    }

                    this.setFooterVisible(false);
                    this.clear();
                    this.notifyDataSetChanged();
                    if (recyclerviewList != null) {
                        recyclerviewList.setHasMore(false);
                    }
                } else {
                    if (loadingViewList != null) {
                        Iterator<? extends View> iterator = loadingViewList.iterator();

                        while(iterator.hasNext()) {
                            View view = iterator.next();
                            ViewUtils.INSTANCE.hide(view);
                        }
                    }

                    if (recyclerviewList != null) {
                        ViewUtils.INSTANCE.show(recyclerviewList);
                    }

                    if (FIRST_PAGE == 1) {
                        this.clear();
                    }

                    this.setFooterVisible(true);
                    this.addAll(it.getRecords());

                    List<T> it4 =  it.getRecords();
                    if ((it4 != null ? it4.size() : 0) < 20) {
                        if (recyclerviewList != null) {
                            recyclerviewList.setHasMore(false);
                        }

                        this.setLoadState(STATE_NO_MORE);
                    } else {
                        if (recyclerviewList != null) {
                            recyclerviewList.setHasMore(true);
                        }

                        this.setLoadState(STATE_LOADING);
                    }

                    this.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Shows a filtered result in place of the current items. A non-empty result leaves the footer,
     * loadState and the list's has-more flag untouched, unlike the paging methods. An empty or
     * null result clears everything and turns paging off.
     */
    public final void refreshFiltered(
            List<? extends T>  filtered,
            List<? extends View> loadingViewList,
            LMRecyclerView recyclerviewList
    ) {
        if (filtered == null || filtered.size() == 0) {
            if (loadingViewList != null) {
                Iterator<? extends View> iterator = loadingViewList.iterator();

                while(iterator.hasNext()) {
                    View view = iterator.next();
                    ViewUtils.INSTANCE.show(view);
                }
            }

            if (!hasHeader && recyclerviewList != null) {
                ViewUtils.INSTANCE.hide(recyclerviewList);
            }

            this.setFooterVisible(false);
            this.clear();
            this.notifyDataSetChanged();
            if (recyclerviewList != null) {
                recyclerviewList.setHasMore(false);
            }
        } else {
            if (loadingViewList != null) {
                Iterator<? extends View> iterator = loadingViewList.iterator();

                while(iterator.hasNext()) {
                    View view = iterator.next();
                    ViewUtils.INSTANCE.hide(view);
                }
            }

            if (recyclerviewList != null) {
                ViewUtils.INSTANCE.show(recyclerviewList);
            }

            // Clears first, so the filtered list replaces the data rather than extending it; the
            // selection maps are not cleared.
            this.clear();
            this.addAll(filtered);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the data and notifies; a null list leaves the adapter empty, and the header and
     * footer settings are kept.
     */
    public final void replaceAll(
            List<? extends T>  items
    ) {
        this.clear();
        this.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * Same as refreshWithDataAndViews, except that on empty results the list view is hidden only
     * when forceHideList is true and no header is shown.
     */
    public final void refreshWithDataAndViewList(
            ListData<T> it,
            List<? extends View>  loadingViewList,
            LMRecyclerView recyclerviewList,
            int FIRST_PAGE,
            boolean forceHideList
    ) {
        if (it == null) {
            if (loadingViewList != null) {
                Iterator<? extends View> iterator = loadingViewList.iterator();

                while(iterator.hasNext()) {
                    View view = iterator.next();
                    ViewUtils.INSTANCE.show(view);
                }
            }

            if (!hasHeader && forceHideList && recyclerviewList != null) {
                ViewUtils.INSTANCE.hide(recyclerviewList);
            }

            this.setFooterVisible(false);
            this.clear();
            this.notifyDataSetChanged();
            if (recyclerviewList != null) {
                recyclerviewList.setHasMore(false);
            }
        } else {


            List<T> it2 =  it.getRecords();

            if (it2 == null) {
                if (loadingViewList != null) {
                    Iterator<? extends View> iterator = loadingViewList.iterator();

                    while(iterator.hasNext()) {
                        View view = iterator.next();
                        ViewUtils.INSTANCE.show(view);
                    }
                }

                if (!hasHeader && forceHideList && recyclerviewList != null) {
                    ViewUtils.INSTANCE.hide(recyclerviewList);
                }

                this.setFooterVisible(false);
                this.clear();
                this.notifyDataSetChanged();
                if (recyclerviewList != null) {
                    recyclerviewList.setHasMore(false);
                }
            } else {
                List<T> it3 =  it.getRecords();

                if (it3 != null && it3 .size() == 0 && FIRST_PAGE == 1) {
                    if (loadingViewList != null) {
                        Iterator<? extends View> iterator = loadingViewList.iterator();

                        while(iterator.hasNext()) {
                            View view = iterator.next();
                            ViewUtils.INSTANCE.show(view);
                        }
                    }

                    if (!hasHeader && forceHideList && recyclerviewList != null) {
                        ViewUtils.INSTANCE.hide(recyclerviewList);
                    }

                    this.setFooterVisible(false);
                    this.clear();
                    this.notifyDataSetChanged();
                    if (recyclerviewList != null) {
                        recyclerviewList.setHasMore(false);
                    }
                } else {
                    if (loadingViewList != null) {
                        Iterator<? extends View> iterator = loadingViewList.iterator();

                        while(iterator.hasNext()) {
                            View view = iterator.next();
                            ViewUtils.INSTANCE.hide(view);
                        }
                    }

                    if (recyclerviewList != null) {
                        ViewUtils.INSTANCE.show(recyclerviewList);
                    }

                    if (FIRST_PAGE == 1) {
                        this.clear();
                    }

                    this.setFooterVisible(true);

                    this.addAll(it.getRecords());

                    List<T> it4 =  it.getRecords();
                    if ((it4 != null ? it4.size() : 0) < 20) {
                        if (recyclerviewList != null) {
                            recyclerviewList.setHasMore(false);
                        }

                        this.setLoadState(STATE_NO_MORE);
                    } else {
                        if (recyclerviewList != null) {
                            recyclerviewList.setHasMore(true);
                        }

                        this.setLoadState(STATE_LOADING);
                    }

                    this.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Same paging flow as refreshList, with the page size supplied by the caller and page 1
     * counting as the first page. Example with pageSize 10: 10 items set has-more and
     * STATE_LOADING, 9 items set no-more and STATE_NO_MORE. With a pageSize of 0 or less, every
     * page that reaches the append branch counts as full.
     */
    public final void refreshListWithPageSize(
            List<? extends T>  it,
            List<? extends View> viewList,
            LMRecyclerView recyclerview,
            int page,
            int pageSize
    ) {
        if (it == null) {
            if (viewList != null) {
                Iterator<? extends View> iterator = viewList.iterator();

                while(iterator.hasNext()) {
                    View view = iterator.next();
                    ViewUtils.INSTANCE.show(view);
                }
            }

            if (!hasHeader && recyclerview != null) {
                ViewUtils.INSTANCE.hide(recyclerview);
            }

            this.setFooterVisible(false);
            this.clear();
            this.notifyDataSetChanged();
            if (recyclerview != null) {
                recyclerview.setHasMore(false);
            }
        } else {
            if (it.size() == 0 && page == 1) {
                if (viewList != null) {
                    Iterator<? extends View> iterator = viewList.iterator();

                    while(iterator.hasNext()) {
                        View view = iterator.next();
                        ViewUtils.INSTANCE.show(view);
                    }
                }

                if (!hasHeader && recyclerview != null) {
                    ViewUtils.INSTANCE.hide(recyclerview);
                }

                this.setFooterVisible(false);
                this.clear();
                this.notifyDataSetChanged();
                if (recyclerview != null) {
                    recyclerview.setHasMore(false);
                }
            } else {
                if (viewList != null) {
                    Iterator<? extends View> iterator = viewList.iterator();

                    while(iterator.hasNext()) {
                        View view = iterator.next();
                        ViewUtils.INSTANCE.hide(view);
                    }
                }

                if (recyclerview != null) {
                    ViewUtils.INSTANCE.show(recyclerview);
                }

                if (page == 1) {
                    this.clear();
                }

                this.setFooterVisible(true);
                this.addAll(it);
                if (it.size() < pageSize) {
                    if (recyclerview != null) {
                        recyclerview.setHasMore(false);
                    }

                    this.setLoadState(STATE_NO_MORE);
                } else {
                    if (recyclerview != null) {
                        recyclerview.setHasMore(true);
                    }

                    this.setLoadState(STATE_LOADING);
                }

                this.notifyDataSetChanged();
            }
        }
    }


    /**
     * Drops the item's entry from both maps, computing the JSON key once per map; an item with no
     * entry changes nothing.
     */
    public final void removeSelection(T item) {

        selectedPositions.remove(keyOf(item).hashCode());
        selectedItems.remove(keyOf(item).hashCode());
    }


    public static final class Companion {

        public Companion() {
           }
    }
}
