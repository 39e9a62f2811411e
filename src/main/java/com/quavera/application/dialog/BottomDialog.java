/*
 * Bottom sheet listing text options in a RecyclerView, with a cancel button, using
 * BaseBottomDialog for layout and window handling. The constructor wires the adapter and the
 * cancel view. A tap on an item's child view passes that view's text to the item listener and
 * closes the sheet. Cancel closes the sheet before notifying the negative listener.
 */
package com.quavera.application.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavera.application.R;
import com.quavera.application.dialog.adapter.BottomAdapter;
import com.quavera.application.dialog.entity.PopwindowEntity;
import com.quavera.application.view.MyDivider;

import java.util.List;

/**
 * <pre>
 *     desc  : 弹出底部的对话框
 * </pre>
 */
public class BottomDialog extends BaseBottomDialog implements View.OnClickListener {
    public ItemClickListener itemClickListener;
    public PositiveClickListener positiveClickListener;
    public NegativeClickListener negativeClickListener;


    public BottomDialog(Context context, List<PopwindowEntity> entities) {
        super(context);

        // The entities list goes straight to the adapter, so an empty list shows only the cancel
        // button.
        BaseQuickAdapter<PopwindowEntity, BaseViewHolder> adapter = new BottomAdapter(entities);

        RecyclerView recyclerView = findView(R.id.bottom_rcy);
        recyclerView.addItemDecoration(new MyDivider(context, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Fires for clicks on child views inside an item, not on whole rows. The clicked child
        // must be a TextView or the cast fails. The sheet is dismissed whether or not a listener
        // is set.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(((TextView) view).getText().toString());

                }
                BottomDialog.this.dismiss();
                return false;
            }
        });

        // Cancel closes the dialog, then tells the negative listener.
        TextView cancel = findView(R.id.cancel);
        // Only the cancel view is registered with this instance, so onClick's id check matches it
        // alone.
        cancel.setOnClickListener(this);
    }

    /**
     * Same as the constructor, for chaining: call the BottomDialog setters before the base ones.
     */
    public static BottomDialog create(Context context, List<PopwindowEntity> entities) {
        return new BottomDialog(context, entities);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bottom_dialog_layout;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel){
            dismiss();
            if (negativeClickListener != null) {
                negativeClickListener.cancel();
            }
        }
    }

    public BottomDialog setPositiveClickListener(PositiveClickListener positiveClickListener) {
        this.positiveClickListener = positiveClickListener;
        return this;
    }

    public BottomDialog setNegativeClickListener(NegativeClickListener negativeClickListener) {
        this.negativeClickListener = negativeClickListener;
        return this;
    }

    public BottomDialog setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    public interface ItemClickListener {
        void onItemClick(String name);
    }

    public interface PositiveClickListener {
        void onPositive();
    }

    public interface NegativeClickListener {
        void cancel();
    }
}
