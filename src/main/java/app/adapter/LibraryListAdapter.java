/*
 * Renders a mixed list of library entries, where each entry's type picks both the layout and the
 * holder class for its row. getItemViewType maps the entity type to a view-type number, and
 * onCreateViewHolder inflates the matching layout and builds its holder. onBindViewHolder then
 * finds the holder by its class and passes it the entry and position. All rows live in one list
 * that setData, appendData and clear change and then report to the RecyclerView. Works-group rows
 * are released when recycled. The three mappings must be kept in step when a row kind is added.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrelor.android.R;
import com.elrelor.android.entity.ItemLibListEntity;

import app.card.TabSelectListener;
import app.lib.holder.ChapterDescHolder;
import app.lib.holder.DescImageHolder;
import app.lib.holder.EmptyItemHolder;
import app.lib.holder.HtmlTextHolder;
import app.lib.holder.ItemLibViewHolder;
import app.lib.holder.ItemPaddingViewHolder;
import app.lib.holder.LibArticleHolder;
import app.lib.holder.LibArticleHolder2;
import app.lib.holder.LibArticleViewHolder;
import app.lib.holder.LibArticleViewHolder2;
import app.lib.holder.LibChapterViewHolder;
import app.lib.holder.LibCommentViewHolder;
import app.lib.holder.LibItemViewHolder;
import app.lib.holder.PdfHolder;
import app.lib.holder.PlainTextHolder;
import app.lib.holder.RightsImageHolder;
import app.lib.holder.TextBlockHolder;
import app.lib.holder.TextLineHolder;
import app.lib.holder.WorkGroupHolder;

import io.galvafen.library.ui.adapter.ViewsMatchAdapter;

import java.util.ArrayList;
import java.util.List;

public class LibraryListAdapter extends ViewsMatchAdapter<RecyclerView.ViewHolder> {
    /**
     * View-type numbers for each row kind. They only need to differ from one another, since
     * getItemViewType produces them and onCreateViewHolder compares against the same fields.
     */
    public final int typeTitle = 16;
    public final int typeImgProfile = 17;
    public final int typeRights = 32;
    public final int typeArticle = 33;
    public final int typePdf = 34;
    public final int typeComment = 49;
    public final int typeDividerLine = 50;
    public final int typeWorks = 51;
    public final int typeChapterDesc = 52;
    public final int typeLeadReadTitle = 53;
    public final int typeLeadRead = 54;
    public final int typeKnown = 55;

    public final int typeLastStuEmpty = 56;

    public final int typeLogin = 57;


    public final int typeCommonEmpty = 64;
    public final int typeEnd = 65;
    public final int typeHolder = 66;

    // 作品作者头像文章
    public final int typeArticleTop = 129;

    // 作品领读头像文章
    public final int typeLeadReadTop = 130;


    /**
     * Used for every layout inflation in onCreateViewHolder.
     */
    public final Context context;

    /**
     * Backing list for all rows. Row position equals list index here, with no header offset, and
     * getData hands out this same list object.
     */
    public final List<ItemLibListEntity> entities = new ArrayList<>();

    public TabSelectListener footerView;
    public LibraryAdapter.LibraryCallback listener;

    public LibraryListAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void clear() {
        entities.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's type goes through an if-else chain in which each branch tests a different
        // enum value, so at most one branch can match.
        ItemLibListEntity entity = entities.get(position);
        ItemLibListEntity.Type type = entity.getType();
        // Any type not listed falls to typeHolder, which onCreateViewHolder turns into the bottom
        // spacing row.
        if (type == ItemLibListEntity.Type.TypeTitle) return typeTitle;
        else if (type == ItemLibListEntity.Type.TypeImgDesc) return typeImgProfile;
        else if (type == ItemLibListEntity.Type.TypeRights) return typeRights;
        else if (type == ItemLibListEntity.Type.TypeArticle) return typeArticle;
        else if (type == ItemLibListEntity.Type.TypeArticleTop) return typeArticleTop;

        else if (type == ItemLibListEntity.Type.TypePdf) return typePdf;
        else if (type == ItemLibListEntity.Type.TypeComment) return typeComment;
        else if (type == ItemLibListEntity.Type.TypeDividerLine) return typeDividerLine;
        else if (type == ItemLibListEntity.Type.TypeWorks) return typeWorks;
        else if (type == ItemLibListEntity.Type.TypeChapterDesc) return typeChapterDesc;
        else if (type == ItemLibListEntity.Type.TypeLeadReadTitle) return typeLeadReadTitle;
        else if (type == ItemLibListEntity.Type.TypeLeadRead) return typeLeadRead;
        else if (type == ItemLibListEntity.Type.TypeLeadReadTop) return typeLeadReadTop;
        else if (type == ItemLibListEntity.Type.TypeKnown) return typeKnown;
        else if (type == ItemLibListEntity.Type.TypeLastStuEmpty) return typeLastStuEmpty;
        else if (type == ItemLibListEntity.Type.TypeLogin) return typeLogin;
        else if (type == ItemLibListEntity.Type.TypeCommonEmpty) return typeCommonEmpty;
        else if (type == ItemLibListEntity.Type.TypeEnd) return typeEnd;
        else return typeHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemCount = entities.size();
        ItemLibListEntity item = entities.get(position);
        // A null entry is skipped, and the holder is left as it was.
        if (item == null) return;
        // Dispatch is by holder class, not by view type. Only the first matching instanceof branch
        // runs, so a holder class extending one earlier in this chain would be bound by the
        // earlier branch. The padding holder at the end gets applyPadding instead of bind, and a
        // holder that matches no branch is left unbound.
        if (holder instanceof ItemLibViewHolder) {
            ((ItemLibViewHolder) holder).bind(item, position);
        } else if (holder instanceof DescImageHolder) {
            ((DescImageHolder) holder).bind(item, position);
        } else if (holder instanceof RightsImageHolder) {
            ((RightsImageHolder) holder).bind(item, position);
        } else if (holder instanceof LibArticleViewHolder) {
            ((LibArticleViewHolder) holder).bind(item, position);
        } else if (holder instanceof LibArticleHolder) {
            ((LibArticleHolder) holder).bind(item, position);
        } else if (holder instanceof PdfHolder) {
            ((PdfHolder) holder).bind(item, position);
        } else if (holder instanceof LibCommentViewHolder) {
            ((LibCommentViewHolder) holder).bind(item, position);
        }
        // 分割线
        else if (holder instanceof EmptyItemHolder) {
            ((EmptyItemHolder) holder).bind(item, position);
        }
        // 作品和领读栏
        else if (holder instanceof WorkGroupHolder) {
            ((WorkGroupHolder) holder).bind(item, position);
        }
        // 作品简介
        else if (holder instanceof ChapterDescHolder) {
            ((ChapterDescHolder) holder).bind(item, position);
        }
        // 领读标题
        else if (holder instanceof LibChapterViewHolder) {
            ((LibChapterViewHolder) holder).bind(item, position);
        }
        // 领读主体内容
        else if (holder instanceof LibArticleViewHolder2) {
            ((LibArticleViewHolder2) holder).bind(item, position);
        }
        // 作品领读
        else if (holder instanceof LibArticleHolder2) {
            ((LibArticleHolder2) holder).bind(item, position);
        }
        // 已读
        else if (holder instanceof TextLineHolder) {
            ((TextLineHolder) holder).bind(item, position);
        }
        // 最后一个学生作品
        else if (holder instanceof TextBlockHolder) {
            ((TextBlockHolder) holder).bind(item, position);
        }
        // 登录footer
        else if (holder instanceof LibItemViewHolder) {
            ((LibItemViewHolder) holder).bind(item, position);
        }
        // 公用empty footer
        else if (holder instanceof HtmlTextHolder) {
            ((HtmlTextHolder) holder).bind(item, position);
        }
        // 结束分割线
        else if (holder instanceof PlainTextHolder) {
            ((PlainTextHolder) holder).bind(item, position);
        }
        // 底部间距底线holder
        else if (holder instanceof ItemPaddingViewHolder) {
            ((ItemPaddingViewHolder) holder).applyPadding(item, position);
        }

    }

    /**
     * Every branch inflates with attachToRoot false, because RecyclerView attaches the row itself.
     * The final else covers typeHolder and any number not matched above, so this method always
     * returns a holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        /***
         *  简介视图标题
         * */
        if (viewType == typeTitle) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_lib_title, parent, false);
            return new ItemLibViewHolder(view);
        }

        /***
         *  简介大图
         * */
        else if (viewType == typeImgProfile) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_lib_img_profile, parent, false);
            return new DescImageHolder(view);
        }
        /***
         *  简介版权大图
         * */
        else if (viewType == typeRights) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_lib_img_rights, parent, false);
            return new RightsImageHolder(view);
        }

        /***
         *  简介小图文章
         * */
        else if (viewType == typeArticle) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_lib_article, parent, false);
            return new LibArticleViewHolder(view);
        } else if (viewType == typeArticleTop) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_lib_article_top, parent, false);
            return new LibArticleHolder(view);
        }
        /***
         *  简介pdf
         * */
        else if (viewType == typePdf) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_lib_pdf, parent, false);
            return new PdfHolder(view);
        }
        /***
         *  评论输入窗
         * */
        else if (viewType == typeComment) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_lib_comment, parent, false);
            return new LibCommentViewHolder(view);
        }
        /***
         *  分割线
         * */
        else if (viewType == typeDividerLine) {
            // Divider rows are held by EmptyItemHolder, and the common-empty and end rows by
            // HtmlTextHolder and PlainTextHolder. onBindViewHolder matches on these same classes.
            View view = LayoutInflater.from(context).inflate(R.layout.item_lib_diveder_line, parent, false);
            return new EmptyItemHolder(view);
        }
        /***
         *  作品及领读栏
         * */
        else if (viewType == typeWorks) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_lib_works_vp2, parent, false);
            return new WorkGroupHolder(view);
        }
        /***
         *  简介
         * */
        else if (viewType == typeChapterDesc) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_lib_chapter_desc, parent, false);
            return new ChapterDescHolder(view);
        }
        /***
         *  领读主题
         * */
        else if (viewType == typeLeadReadTitle) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_lib_lead_read_title, parent, false);
            return new LibChapterViewHolder(view);
        }
        /***
         *  领读主体内容
         * */
        else if (viewType == typeLeadRead) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_lib_lead_read, parent, false);
            return new LibArticleViewHolder2(view);
        } else if (viewType == typeLeadReadTop) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_lib_lead_read_top, parent, false);
            return new LibArticleHolder2(view);
        }
        /**
         * 已读
         * */
        else if (viewType == typeKnown) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_lib_known, parent, false);
            return new TextLineHolder(view);
        }
        // 最后一个学生作品为空状态
        else if (viewType == typeLastStuEmpty) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_lib_last_stu_empty, parent, false);
            return new TextBlockHolder(view);
        }
        // 登录footer
        else if (viewType == typeLogin) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_lib_login, parent, false);
            return new LibItemViewHolder(view);
        }
        else if (viewType == typeCommonEmpty) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_lib_common_empty, parent, false);
            return new HtmlTextHolder(view);
        } else if (viewType == typeEnd) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_lib_end, parent, false);
            return new PlainTextHolder(view);
        } else {
            // 底部间距底线
            View view = LayoutInflater.from(context).inflate(R.layout.item_lib_holder, parent, false);
            return new ItemPaddingViewHolder(view);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // super runs first. Then each works-group holder is released every time the RecyclerView
        // recycles it, before it can be rebound to another entry.
        super.onViewRecycled(holder);
        // 作品及领读
        if (holder instanceof WorkGroupHolder) {
            ((WorkGroupHolder) holder).release();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void appendData(List<ItemLibListEntity> entities) {
        // An empty batch returns before any notification. The old size is read before adding, so
        // the new rows are reported as a range starting there. Here entities is the parameter, so
        // the count is the batch size: 10 rows plus a batch of 3 reports an insert of 3 at
        // position 10.
        if (entities.isEmpty()) return;
        int prePosition = this.entities.size();
        this.entities.addAll(entities);
        notifyItemRangeInserted(prePosition, entities.size());
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<ItemLibListEntity> entities) {
        // Replaces the contents rather than the list object, so getData callers keep seeing the
        // live list. The whole list is refreshed because old and new rows are not compared.
        this.entities.clear();
        this.entities.addAll(entities);
        this.notifyDataSetChanged();
    }


    /**
     * Returns the live backing list. Changes made through it are not reported to the RecyclerView
     * until one of this class's notify calls runs.
     */
    public List<ItemLibListEntity> getData() {
        return entities;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the backing list, matching the indexing used in
        // getItemViewType and onBindViewHolder.
        return entities.size();
    }

}
