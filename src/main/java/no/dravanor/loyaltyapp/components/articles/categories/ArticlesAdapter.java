/*
 * Lists a category's articles in a RecyclerView, leaving out any that ArticleFilter already marks
 * hidden when the adapter is built. Each row is built in code: a title that takes the spare width,
 * then a hide button. A row tap goes to the CategoryFragment listener with method "list". The hide
 * button records the id in ArticleFilter and removes the row from the adapter's own copy of the
 * list, which is what positions refer to.
 */
package no.dravanor.loyaltyapp.components.articles.categories;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import no.dravanor.loyaltyapp.components.articles.R;
import no.dravanor.loyaltyapp.components.articles.model.Article;

/**
 * The articles of a category: a tap opens one, its hide button takes it off the lists.
 */
final class ArticlesAdapter extends RecyclerView.Adapter<ArticlesAdapter.Holder> {
    private final Context context;
    private final CategoryFragment.Listener listener;
    private final List<Article> articles = new ArrayList<>();

    ArticlesAdapter(Context context, CategoryFragment.Listener listener, List<Article> articles) {
        this.context = context;
        this.listener = listener;
        for (Article article : articles) {
            // Filtering happens only here; articles hidden later leave through onArticleLongClick,
            // not through a second check of the filter.
            if (!ArticleFilter.isHidden(context, article.getId())) {
                this.articles.add(article);
            }
        }
    }

    void onArticleClick(Article article, View view) {
        listener.onArticleSelected(view, article, "list");
    }

    void onArticleLongClick(Article article, View view) {
        ArticleFilter.hide(context, article.getId());
        // The index is looked up from the article itself, not from a bound position, because
        // earlier removals shift the later rows.
        int position = articles.indexOf(article);
        articles.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(parent.getContext());
        // 16 dp converted to pixels, e.g. 32 px on a screen of density 2.0.
        int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button hide = new Button(parent.getContext());
        hide.setText(R.string.article_hide);
        row.addView(hide);
        return new Holder(row, title, hide);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Article article = articles.get(position);
        holder.title.setText(article.getTitle());
        holder.itemView.setOnClickListener(ArticleClickListener.create(this, article));
        // The hide button goes to the long-click handler even though it fires on a plain click.
        holder.hide.setOnClickListener(ArticleLongClickListener.create(this, article));
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final Button hide;

        Holder(View itemView, TextView title, Button hide) {
            super(itemView);
            this.title = title;
            this.hide = hide;
        }
    }
}
