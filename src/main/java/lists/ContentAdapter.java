/*
 * Binds a list of Content to single-TextView rows. The adapter keeps the caller's list itself
 * rather than a copy, so the caller owns it and must notify the adapter of any change.
 */
package lists;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.kovaldev.falloutcrafter.R;

import kotlin.jvm.functions.Function1;

import org.dalmeria.prog.lanbe.data.ArrayContent;
import org.dalmeria.prog.lanbe.data.Content;

/**
 * One row per Content showing its rendered title; a tap on a row hands the Content to the handler.
 */
public final class ContentAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  public final ArrayContent items;
  /**
   * Called with the tapped Content; whatever it returns is ignored.
   */
  public final Function1<Object, Object> handler;
  
  public ContentAdapter(ArrayContent paramArrayContent, Function1<Object, Object> paramHandler)
  {
    this.items = paramArrayContent;
    this.handler = paramHandler;
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    // ViewHolder is abstract, hence the empty subclass; attachToRoot false lets the RecyclerView
    // add the row itself while the row still takes its layout params from the parent.
    return new RecyclerView.ViewHolder(LayoutInflater.from(paramViewGroup.getContext()).inflate(R.layout.content_row, paramViewGroup, false)) {};
  }
  
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder paramViewHolder, int paramInt)
  {
    Content localContent = this.items.get(paramInt);
    // The row layout's root must itself be a TextView, or this cast throws.
    TextView localTextView = (TextView)paramViewHolder.itemView;
    // Titles arrive as HTML: Field <b>Notes</b> reads as Field Notes, with Notes in bold.
    localTextView.setText(HtmlCompat.fromHtml(localContent.getTitle().getRendered(), HtmlCompat.FROM_HTML_MODE_LEGACY));
    // Set on every bind, so a recycled row taps through to the item it now shows, not the one it
    // held before.
    localTextView.setOnClickListener(paramView -> this.handler.invoke(localContent));
  }
  
  @Override
  public final int getItemCount()
  {
    return this.items.size();
  }
}
