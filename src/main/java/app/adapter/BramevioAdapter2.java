/*
 * Feeds a RecyclerView from two lists kept back to back. Module rows in bookItems come first and
 * content rows in contentItems follow, so adapter position p reads bookItems[p] while p <
 * bookItems.size() and contentItems[p - bookItems.size()] after that. getItemViewType turns each
 * row's ItemType into an int view type. onCreateViewHolder inflates a layout and builds a holder
 * for that int, and onBindViewHolder chooses how to bind by the holder's class. The adapter hands
 * itself to header holders, and every header it binds shares its selectedIds map; setBooks,
 * clearContents and clearAll call notifyDataSetChanged after changing the lists, while
 * clearQuietly does not.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.newFramework.model.bean.ContentDataBean;
import com.elrelor.android.newFramework.model.bean.GiftDataBean;
import com.elrelor.android.newFramework.model.bean.MemberStateBean;
import com.elrelor.android.newFramework.model.bean.ModuleGoodsEquity;
import com.elrelor.android.newFramework.model.bean.BramevioBean;
import com.elrelor.android.newFramework.ui.adapter.view.bramevio.BramevioCommonHeaderHolder;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import app.card.GiftSelectCallback;
import app.card.GoodsEquityProvider;
import app.ui.holder.BramevioFooterViewHolder;
import app.ui.holder2.BannerViewHolder;
import app.ui.holder2.BannerViewHolder2;
import app.ui.holder2.BookClubViewHolder;
import app.ui.holder2.BookClubViewHolder2;
import app.ui.holder2.BookItemHolder;
import app.ui.holder2.BookViewHolder;
import app.ui.holder2.ChargeBookViewHolder;
import app.ui.holder2.ContentBookViewHolder;
import app.ui.holder2.EquityListHolder;
import app.ui.holder2.EquityViewHolder;
import app.ui.holder2.HorizontalListHolder;
import app.ui.holder2.HotBooksViewHolder;
import app.ui.holder2.HotSpeakerViewHolder;
import app.ui.holder2.IntroViewHolder;
import app.ui.holder2.LimitTimeViewHolder;
import app.ui.holder2.ListItemViewHolder;
import app.ui.holder2.MemberInfoHolder;
import app.ui.holder2.MoreContentViewHolder;
import app.ui.holder2.SalonHolder;
import app.ui.holder2.SalonViewHolder;
import app.ui.holder2.SimpleBookViewHolder;
import app.ui.holder2.SpeakerListViewHolder;
import app.ui.holder2.VipBooksFooterHolder;
import app.ui.holder2.VipBroadcastHolder;
import app.ui.holder2.VipEquityHolder;
import app.ui.holder2.VipHotContentHolder;
import app.ui.holder2.VipImageHolder;
import app.ui.holder2.VipShowViewHolder;
import app.ui.holder2.VipTitleHolder;
import app.ui.holder2.VipTopicHolder;
import app.ui.holder2.AlbumViewHolder;
import app.ui.holder2.BramevioDescHolder;

import rx.functions.Action1;

/**
 * Both interfaces are implemented mostly as fixed answers: onGiftSelected does nothing, equity is
 * reported as disabled, and the real handlers are reached through getCallback and copy, which
 * return the objects stored by setListener and setCallback.
 */
public class BramevioAdapter2 extends ViewsMatchAdapter<RecyclerView.ViewHolder>
        implements GiftSelectCallback, GoodsEquityProvider {
    /**
     * Used by LayoutInflater.from in onCreateViewHolder to inflate every row layout.
     */
    public Context context;

    /**
     * View type ints are only compared with ==, so each must be distinct. RecyclerView keeps
     * recycled holders in separate pools per view type, so two types sharing a value would hand
     * one holder class's views to another.
     */
    public final int viewTypeHeaderVip = 0X0001;
    public final int viewTypeHeader = 0X0002;
    public final int viewTypeOldTitle = 0X0010;
    public final int viewTypeDesc = 0X0011;
    public final int viewTypePermission= 0X0012;
    public final int viewTypeFreeDesc = 0X0020;
    public final int viewTypeFineFree = 0X0021;
    public final int viewTypeBookDesc= 0X0022;
    public final int viewTypeHeaderAppendix= 0X0023;
    public final int viewTypeBooksRec = 0X0031;
    public final int viewTypeBooksFooter = 0X0032;
    public final int viewTypeLimitedEvent= 0X0033;
    public final int viewTypeSalonDesc = 0X0040;
    public final int viewTypeTitle = 0X0041;
    public final int viewTypeDailyHot = 0X0042;
    public final int viewTypeSalonVip = 0X0043;
    public final int viewTypeBramevioSpec = 0X0044;
    public final int viewTypeSimulateTitle = 0X0046;
    public final int viewTypeRecPlayList = 0X0061;
    public final int viewTypeHotBook= 0X0062;
    public final int viewTypeContent= 0X0070;
    public final int viewTypeSalon= 0X0071;
    public final int viewTypeContentNonVip= 0X0072;
    /**
     * Returned for any ItemType with no branch in getItemViewType, including null. It builds the
     * common footer holder.
     */
    public final int viewTypeDefault = 0X0080;

    public final int viewTypeSimulateListen = 0X0090;
    public final int viewTypeSimulateBookCoupon = 0X0091;
    public final int viewTypeSimulateSalon = 0X0092;
    public final int viewTypeSimulateCoffee = 0X0093;
    public final int viewTypeSimulateYear = 0X0094;
    public final int viewTypeSimulateGift = 0X0095;
    public final int viewTypeAlbumNonVip = 0X0096;
    public final int viewTypeContentNonVipMore = 0X0097;

    public final int viewTypeReadBookClub = 0X00A0;
    public final int viewTypeHotSpeaker = 0X00A1;

    public final List<BramevioBean> bookItems = new ArrayList<>();    //模块数据
    public final List<ContentDataBean> contentItems = new ArrayList<>();    //内容数据
    /**
     * Given in the constructor and passed on to each VipTopicHolder when it binds.
     */
    public RecyclerView.RecycledViewPool viewPool;
    /**
     * Set on each MemberInfoHolder at bind time. A holder bound before setMemberStateCallback
     * keeps the old value until it is bound again.
     */
    public Action1<List<MemberStateBean>> memberStateCallback;
    public String sourceTag;
    /**
     * getCallback returns this, while onGiftSelected on the adapter itself does nothing. Null
     * until setListener is called.
     */
    public GiftSelectCallback listener;
    /**
     * Shared with every BramevioCommonHeaderHolder through getSelectedIds(). A holder that changes
     * it changes it for all headers.
     */
    public Map<String, HashSet<String>> selectedIds = new HashMap<>();

    /**
     * Only written by setItemType. getItemViewType declares a local of the same name and does not
     * read this field.
     */
    public BramevioBean.ItemType itemType;
    /**
     * Returned as-is by copy(). Null until setCallback is called.
     */
    public GoodsEquityProvider callback;

    public BramevioAdapter2(Context context, RecyclerView.RecycledViewPool viewPool) {
        super();
        this.context = context;
        this.viewPool = viewPool;
    }

    @Override
    public int getItemCount() {
        // The row count is the sum of both lists. For example, 3 module rows and 5 content rows
        // give 8 positions, and positions 3 to 7 are content rows.
        int bookSize = bookItems.isEmpty() ? 0 : bookItems.size();
        int contentSize = contentItems.isEmpty() ? 0 : contentItems.size();
        return bookSize + contentSize;
    }

    @Override
    public int getItemViewType(int position) {
        BramevioBean.ItemType itemType;
        // The test is the same as position >= bookItems.size(). With 3 module rows, position 4
        // reads contentItems[1]. When bookItems is empty, size - 1 is -1, so every position is
        // read from contentItems.
        if(position > bookItems.size() - 1){
            itemType = contentItems.get(position - bookItems.size()).getContentType();
        }else{
            itemType = bookItems.get(position).getItemType();
        }
        // The branch order does not matter because each branch matches one constant. Anything not
        // listed, null included, falls through to viewTypeDefault.
        if (itemType == BramevioBean.ItemType.TypeHeaderVip) {
            return viewTypeHeaderVip;
        } else if (itemType == BramevioBean.ItemType.TypeHeader) {
            return viewTypeHeader;
        } else if (itemType == BramevioBean.ItemType.TypeHeaderAppendix) {
            return viewTypeHeaderAppendix;
        } else if (itemType == BramevioBean.ItemType.TypeOldTitle) {
            return viewTypeOldTitle;
        } else if (itemType == BramevioBean.ItemType.TypeDesc) {
            return viewTypeDesc;
        } else if (itemType == BramevioBean.ItemType.TypePermission) {
            return viewTypePermission;
        } else if (itemType == BramevioBean.ItemType.TypeLimitedEvent) {
            return viewTypeLimitedEvent;
        } else if (itemType == BramevioBean.ItemType.TypeFreeDesc) {
            return viewTypeFreeDesc;
        } else if (itemType == BramevioBean.ItemType.TypeFineFree) {
            return viewTypeFineFree;
        }  else if (itemType == BramevioBean.ItemType.TypeBookDesc) {
            return viewTypeBookDesc;
        } else if (itemType == BramevioBean.ItemType.TypeBooksRec) {
            return viewTypeBooksRec;
        } else if (itemType == BramevioBean.ItemType.TypeBooksFooter) {
            return viewTypeBooksFooter;
        } else if (itemType == BramevioBean.ItemType.TypeSalonDesc) {
            return viewTypeSalonDesc;
        } else if (itemType == BramevioBean.ItemType.TypeTitle) {
            return viewTypeTitle;
        } else if (itemType == BramevioBean.ItemType.TypeSimulateTitle) {
            return viewTypeSimulateTitle;
        }  else if (itemType == BramevioBean.ItemType.TypeSalonVip) {
            return viewTypeSalonVip;
        }  else if (itemType == BramevioBean.ItemType.TypeDailyHot) {
            return viewTypeDailyHot;
        }  else if (itemType == BramevioBean.ItemType.TypeBramevioSpec) {
            return viewTypeBramevioSpec;
        } else if (itemType == BramevioBean.ItemType.TypeRecPlayList) {
            return viewTypeRecPlayList;
        } else if (itemType == BramevioBean.ItemType.TypeHotBook) {
            return viewTypeHotBook;
        } else if (itemType == BramevioBean.ItemType.TypeSalon) {
            return viewTypeSalon;
        } else if (itemType == BramevioBean.ItemType.TypeContent) {
            return viewTypeContent;
        }
        else if (itemType == BramevioBean.ItemType.TypeContentNonVip) {
            return viewTypeContentNonVip;
        } else if (itemType == BramevioBean.ItemType.TypeSimulateListen) {
            return viewTypeSimulateListen;
        } else if (itemType == BramevioBean.ItemType.TypeSimulateBookCoupon) {
            return viewTypeSimulateBookCoupon;
        } else if (itemType == BramevioBean.ItemType.TypeSimulateSalon) {
            return viewTypeSimulateSalon;
        } else if (itemType == BramevioBean.ItemType.TypeSimulateCoffee) {
            return viewTypeSimulateCoffee;
        } else if (itemType == BramevioBean.ItemType.TypeSimulateYear) {
            return viewTypeSimulateYear;
        } else if (itemType == BramevioBean.ItemType.TypeSimulateGift) {
            return viewTypeSimulateGift;
        } else if (itemType == BramevioBean.ItemType.TypeAlbumNonVip) {
            return viewTypeAlbumNonVip;
        } else if (itemType == BramevioBean.ItemType.TypeReadBookClub) {
            return viewTypeReadBookClub;
        } else if (itemType == BramevioBean.ItemType.TypeHotSpeaker) {
            return viewTypeHotSpeaker;
        } else if (itemType == BramevioBean.ItemType.TypeContentNonVipMore) {
            return viewTypeContentNonVipMore;
        }else {
            return viewTypeDefault;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class, and the first instanceof that matches wins. If one holder
        // class extends another, the subclass must be tested earlier. Every branch except
        // BookViewHolder reads its model from bookItems at the raw position.
        if (holder instanceof MemberInfoHolder) {
            // The callback is set before bindData so that it is in place for whatever bindData
            // wires up.
            BramevioBean model = bookItems.get(position);
            ((MemberInfoHolder) holder).setOnMemberClickListener(memberStateCallback);
            ((MemberInfoHolder) holder).bindData(model, position);
        } else if (holder instanceof BramevioCommonHeaderHolder) {
            // Every header gets the same map from getSelectedIds, so selections live in the
            // adapter, not in the holder. Selection state is kept when a holder is recycled and
            // rebound at another position.
            BramevioBean model = bookItems.get(position);
            Log.v("notify-fre","no-b1");
            ((BramevioCommonHeaderHolder) holder).bindData(model, position, getSelectedIds());
        } else if (holder instanceof EquityViewHolder) {
            BramevioBean model = bookItems.get(position);
            ((EquityViewHolder) holder).bind(model, position);
        }else if (holder instanceof IntroViewHolder) {
            BramevioBean model = bookItems.get(position);
            ((IntroViewHolder) holder).bind(model, position);
        }else if (holder instanceof BramevioDescHolder) {
            BramevioBean model = bookItems.get(position);
            ((BramevioDescHolder) holder).bind(model, position);
        } else if (holder instanceof HorizontalListHolder) {
            BramevioBean model = bookItems.get(position);
            ((HorizontalListHolder) holder).bind(model, position);
        }else if (holder instanceof EquityListHolder) {
            BramevioBean model = bookItems.get(position);
            ((EquityListHolder) holder).bindEquityList(model, position);
        }else if (holder instanceof LimitTimeViewHolder) {
            BramevioBean model = bookItems.get(position);
            ((LimitTimeViewHolder) holder).bind(model, position);
        }else if (holder instanceof VipTopicHolder) {
            BramevioBean model = bookItems.get(position);
            VipTopicHolder vipTopicHolder = (VipTopicHolder) holder;
            // This holder is given the shared viewPool instead of the position.
            vipTopicHolder.bind(model, viewPool);
        }else if (holder instanceof ChargeBookViewHolder) {
            BramevioBean model = bookItems.get(position);
            ((ChargeBookViewHolder) holder).bind(model, position);
        }else if (holder instanceof SimpleBookViewHolder) {
            // Given only the bean's book list, not the whole BramevioBean.
            BramevioBean model = bookItems.get(position);
            ((SimpleBookViewHolder) holder).bind(model.getBookListBean(), position);
        }else if (holder instanceof VipBooksFooterHolder) {
            BramevioBean model = bookItems.get(position);
            ((VipBooksFooterHolder) holder).bind(model, position);
        }else if (holder instanceof SalonHolder) {
            BramevioBean model = bookItems.get(position);
            ((SalonHolder) holder).bind(model, position);
        }else if (holder instanceof VipTitleHolder) {
            BramevioBean model = bookItems.get(position);
            ((VipTitleHolder) holder).bind(model, position);
        }else if (holder instanceof ListItemViewHolder) {
            BramevioBean model = bookItems.get(position);
            ((ListItemViewHolder) holder).bind(model, position);
        }else if (holder instanceof SalonViewHolder) {
            // SalonViewHolder, BookItemHolder and ContentBookViewHolder are given
            // model.getContentDataBean() instead of the module bean.
            BramevioBean model = bookItems.get(position);
            ((SalonViewHolder) holder).bind(model.getContentDataBean(), position);
        }else if (holder instanceof VipHotContentHolder) {
            BramevioBean model = bookItems.get(position);
            ((VipHotContentHolder) holder).bind(model, position);
        }else if (holder instanceof SpeakerListViewHolder) {
            BramevioBean model = bookItems.get(position);
            ((SpeakerListViewHolder) holder).bind(model, position);
        }else if (holder instanceof VipBroadcastHolder) {
            BramevioBean model = bookItems.get(position);
            ((VipBroadcastHolder) holder).bind(model, position);
        }else if (holder instanceof BookClubViewHolder) {
            BramevioBean model = bookItems.get(position);
            ((BookClubViewHolder) holder).bind(model, position);
        }else if (holder instanceof BookItemHolder) {
            BramevioBean model = bookItems.get(position);
            ((BookItemHolder) holder).bindData(model.getContentDataBean(), position);
        }else if (holder instanceof VipEquityHolder) {
            BramevioBean model = bookItems.get(position);
            ((VipEquityHolder) holder).bind(model, position);
        }else if (holder instanceof HotBooksViewHolder) {
            BramevioBean model = bookItems.get(position);
            ((HotBooksViewHolder) holder).bind(model, position);
        }else if (holder instanceof VipShowViewHolder) {
            BramevioBean model = bookItems.get(position);
            ((VipShowViewHolder) holder).bind(model, position);
        }
        else if (holder instanceof BannerViewHolder) {
            BramevioBean model = bookItems.get(position);
            ((BannerViewHolder) holder).bind(model,position);
        }
        else if (holder instanceof BannerViewHolder2) {
            BramevioBean model = bookItems.get(position);
            ((BannerViewHolder2) holder).bind(model,position);
        }
        else if (holder instanceof VipImageHolder) {
            BramevioBean model = bookItems.get(position);
            ((VipImageHolder) holder).bind(model,position);
        }
        else if (holder instanceof AlbumViewHolder) {
            BramevioBean model = bookItems.get(position);
            ((AlbumViewHolder) holder).bind(model,position);
        }
        else if (holder instanceof BookClubViewHolder2) {
            BramevioBean model = bookItems.get(position);
            ((BookClubViewHolder2) holder).bind(model, position);
        }
        else if (holder instanceof HotSpeakerViewHolder) {
            BramevioBean model = bookItems.get(position);
            ((HotSpeakerViewHolder) holder).bind(model,position);
        }
        else if (holder instanceof ContentBookViewHolder) {
            BramevioBean model = bookItems.get(position);
            ((ContentBookViewHolder) holder).bind(model.getContentDataBean(),position);
        }
        else if (holder instanceof MoreContentViewHolder) {
            BramevioBean model = bookItems.get(position);
            ((MoreContentViewHolder) holder).bind(model, position);
        }
        else if (holder instanceof BookViewHolder) {
            // BookViewHolder is the only holder bound from either list. Module rows pass their
            // content bean, and content rows pass contentItems directly.
            if(position < bookItems.size()){
                BramevioBean model = bookItems.get(position);
                ((BookViewHolder) holder).bind(model.getContentDataBean(), position);
            }else{
                // In this branch position is already >= bookItems.size(), so the index is always
                // position - bookItems.size(). For example, size 3 and position 5 give
                // contentItems[2]; the 0 alternative is not reached here.
                int index = position > bookItems.size() - 1 ? position - bookItems.size() : 0;
                ContentDataBean model = contentItems.get(index);
                ((BookViewHolder) holder).bind(model, position);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every branch assigns a holder, and the final else builds a footer for unknown types, so
        // the method never returns null.
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == viewTypeHeaderVip) {
            // Each inflate passes attachToRoot false. RecyclerView attaches the item view itself,
            // but the parent's layout params are still applied to the inflated root.
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_bramevio_common_header_vip, parent, false);
            viewHolder = new MemberInfoHolder(itemView);
        } else if (viewType == viewTypeHeader) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_bramevio_common_header, parent, false);
            // Both extra arguments are this adapter, which implements GiftSelectCallback and
            // GoodsEquityProvider.
            viewHolder = new BramevioCommonHeaderHolder(itemView, BramevioAdapter2.this, this);
        }else if (viewType == viewTypeHeaderAppendix) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_bramevio_header_appendix, parent, false);
            viewHolder = new EquityViewHolder(itemView);
        }else if (viewType == viewTypeOldTitle) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_bramevio_title_unti, parent, false);
            viewHolder = new IntroViewHolder(v);
        }else if (viewType == viewTypeDesc) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_permission_desc, parent, false);
            viewHolder = new BramevioDescHolder(v);
        }else if (viewType == viewTypeFreeDesc) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_permission_desc_content, parent, false);
            viewHolder = new HorizontalListHolder(v);
        } else if (viewType == viewTypePermission) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_permission_content, parent, false);
            viewHolder = new EquityListHolder(v);
        } else if (viewType == viewTypeLimitedEvent) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_limit_envent, parent, false);
            viewHolder = new LimitTimeViewHolder(v);
        } else if (viewType == viewTypeFineFree) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_bramevio_fine_topic, parent, false);
            viewHolder = new VipTopicHolder(v);
        }else if (viewType == viewTypeBookDesc) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_permission_desc_multi, parent, false);
            viewHolder = new ChargeBookViewHolder(v);
        }else if (viewType == viewTypeBooksRec) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_hot_books_old, parent, false);
            viewHolder = new SimpleBookViewHolder(v);
        } else if (viewType == viewTypeBooksFooter) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_vip_books_footer, parent, false);
            viewHolder = new VipBooksFooterHolder(v);
        }else if (viewType == viewTypeSalonDesc) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_bramevio_salon, parent, false);
            viewHolder = new SalonHolder(v);
        }else if (viewType == viewTypeTitle) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_vip_title, parent, false);
            viewHolder = new VipTitleHolder(v);
        } else if (viewType == viewTypeSimulateTitle) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_vip_title_non_vip, parent, false);
            viewHolder = new ListItemViewHolder(v);
        } else if (viewType == viewTypeSalonVip) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_bramevio_salon_vip, parent, false);
            viewHolder = new SalonViewHolder(v);
        } else if (viewType == viewTypeDailyHot) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_bramevio_daily_recv, parent, false);
            viewHolder = new VipHotContentHolder(v);
        }else if (viewType == viewTypeBramevioSpec) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_bramevio_spec_main, parent, false);
            viewHolder = new SpeakerListViewHolder(v);
        }else if (viewType == viewTypeRecPlayList) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_bramevio_play_list, parent, false);
            viewHolder = new VipBroadcastHolder(v);
        }else if (viewType == viewTypeHotBook) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_bramevio_hot_book, parent, false);
            viewHolder = new BookClubViewHolder(v);
        } else if (viewType == viewTypeSalon) {
            // viewTypeSalon, viewTypeContentNonVip and viewTypeContent inflate the same
            // item_vip_content layout but build different holder classes. Keeping them as separate
            // view types stops a holder of one class being reused for another.
            View v = LayoutInflater.from(context).inflate(R.layout.item_vip_content, parent, false);
            viewHolder = new BookItemHolder(v);
        } else if (viewType == viewTypeContentNonVip) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_vip_content, parent, false);
            viewHolder = new ContentBookViewHolder(v);
        }else if (viewType == viewTypeContent) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_vip_content, parent, false);
            viewHolder = new BookViewHolder(v);
        }else if (viewType == viewTypeSimulateListen) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_vip_non_listen, parent, false);
            viewHolder = new VipEquityHolder(v);
        } else if (viewType == viewTypeSimulateBookCoupon) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_vip_non_sell_book, parent, false);
            viewHolder = new HotBooksViewHolder(v);
        } else if (viewType == viewTypeSimulateSalon) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_vip_non_multi_pic, parent, false);
            // The next three types share item_vip_non_multi_pic but each builds its own holder
            // class.
            viewHolder = new VipShowViewHolder(v);
        } else if (viewType == viewTypeSimulateCoffee) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_vip_non_multi_pic, parent, false);
            viewHolder = new BannerViewHolder(v);
        } else if (viewType == viewTypeSimulateYear) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_vip_non_multi_pic, parent, false);
            viewHolder = new BannerViewHolder2(v);
        } else if (viewType == viewTypeSimulateGift) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_vip_non_multi_single, parent, false);
            viewHolder = new VipImageHolder(v);
        }  else if (viewType == viewTypeAlbumNonVip) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_vip_non_album, parent, false);
            viewHolder = new AlbumViewHolder(v);
        }else if (viewType == viewTypeReadBookClub) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_bramevio_read_book, parent, false);
            viewHolder = new BookClubViewHolder2(v);
        }  else if (viewType == viewTypeHotSpeaker) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_bramevio_hot_speaker, parent, false);
            viewHolder = new HotSpeakerViewHolder(v);
        } else if (viewType == viewTypeContentNonVipMore) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_bramevio_content_more, parent, false);
            viewHolder = new MoreContentViewHolder(v);
        }else {
            // Fallback for viewTypeDefault and any other unmatched value.
            View v = LayoutInflater.from(context).inflate(R.layout.item_common_footer, parent, false);
            viewHolder = new BramevioFooterViewHolder(v);
        }

        return viewHolder;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Each recycled header holder gets resetInitialized. Any exception from it is printed and
        // swallowed, so recycling still completes.
        super.onViewRecycled(holder);
        if (holder instanceof BramevioCommonHeaderHolder) {
            try {
                ((BramevioCommonHeaderHolder) holder).resetInitialized();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setBooks(List<BramevioBean> cols) {
        // The old rows are cleared before the copy. Passing the list returned by getBooks
        // therefore leaves bookItems empty, because that list is the same object. Content rows are
        // kept.
        this.bookItems.clear();
        this.bookItems.addAll(cols);
        notifyDataSetChanged();
    }

    /**
     * The field is public and may be set to null from outside. A fresh empty map is then created
     * here, and the shared selections start over.
     */
    public Map<String, HashSet<String>> getSelectedIds() {
        if (selectedIds == null) {
            selectedIds = new HashMap<>();
        }
        return selectedIds;
    }

    /**
     * Returns the live list, not a copy. A caller that changes it must notify the adapter itself.
     */
    public List<ContentDataBean> getContentItems() {
        return contentItems;
    }


    /**
     * Indexes module rows only. A position in the content range throws IndexOutOfBoundsException.
     */
    public BramevioBean getBook(int position) {
        return bookItems.get(position);
    }

    public List<BramevioBean> getBooks() {
        return bookItems;
    }

    /**
     * Removes only content rows; module rows stay. After the notify, getItemCount equals
     * bookItems.size().
     */
    public void clearContents(){
        contentItems.clear();
        notifyDataSetChanged();
        Log.v("notify-re","no-a7");
    }

    public void clearAll(){
        // Empties both lists, then always notifies, even if clearing threw.
        try{
            contentItems.clear();
            bookItems.clear();
        }catch (Exception e){
            e.printStackTrace();
        }
        notifyDataSetChanged();
        Log.v("notify-re","no-a8");
    }

    /**
     * Same as clearAll but without any notify. The RecyclerView still holds the old item count
     * until the caller notifies it after refilling the lists.
     */
    public void clearQuietly(){
        try{
            contentItems.clear();
            bookItems.clear();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setMemberStateCallback(Action1<List<MemberStateBean>> memberStateCallback) {
        this.memberStateCallback = memberStateCallback;
    }

    /**
     * The id is the position itself, so it follows the slot and not the item. When rows are
     * inserted or removed, the same item gets a new id.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Gift selection on the adapter is a no-op. A handler is exposed through getCallback instead.
     */
    @Override
    public void onGiftSelected(GiftDataBean.DataBean model) {

    }

    /**
     * Returns the listener given to setListener, or null if it was never set.
     */
    @Override
    public GiftSelectCallback getCallback() {
        return listener;
    }

    public void setListener(GiftSelectCallback listener) {
        this.listener = listener;
    }

    /**
     * Equity is reported as off. getEquityList and getGoodsId return null, and setGoodsId discards
     * its argument.
     */
    @Override
    public boolean isEquityEnabled() {
        return false;
    }

    @Override
    public List<ModuleGoodsEquity> getEquityList(String purpose) {
        return null;
    }

    @Override
    public String getGoodsId() {
        return null;
    }

    @Override
    public void setGoodsId(String goodsId) {

    }

    /**
     * Returns the provider stored by setCallback instead of building a new one, so every caller
     * gets the same object, or null before setCallback.
     */
    @Override
    public GoodsEquityProvider copy() {
        return callback;
    }

    public void setCallback(GoodsEquityProvider callback) {
        this.callback = callback;
    }

    public void setItemType(BramevioBean.ItemType itemType) {
        this.itemType = itemType;
    }

    public void setTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }
}
