// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview, not served): a dialog of
// three linked columns shown as lists (an entry's text is its getPickerViewText(), else toString());
// tapping an entry chooses it and the columns after it start again, 确定 reports the three positions.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Dialog dialog;
    private final TextView title;
    private final ListView[] columns = new ListView[3];
    private final int[] chosen = new int[3];
    private ArrayList<T> options1;
    private ArrayList<ArrayList<T>> options2;
    private ArrayList<ArrayList<ArrayList<T>>> options3;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        root.addView(title);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            final int column = i;
            columns[i] = new ListView(context);
            columns[i].setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            columns[i].setOnItemClickListener((parent, view, position, id) -> {
                chosen[column] = position;
                for (int next = column + 1; next < 3; next++) {
                    chosen[next] = 0;
                }
                fill();
            });
            row.addView(columns[i], new LinearLayout.LayoutParams(0, 600, 1));
        }
        root.addView(row);
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onOptionsSelect(chosen[0], chosen[1], chosen[2]);
        });
        root.addView(ok);
        dialog.setContentView(root);
    }

    /** The columns: options2.get(i) follows entry i of options1, options3.get(i).get(j) entry j of that. */
    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2, ArrayList<ArrayList<ArrayList<T>>> options3, boolean linkage) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    /** Lists don't wrap round. */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        chosen[0] = chosen[1] = chosen[2] = 0;
        fill();
        dialog.show();
    }

    private void fill() {
        List<?> column = options1;
        for (int i = 0; i < 3; i++) {
            List<String> texts = new ArrayList<>();
            for (int k = 0; column != null && k < column.size(); k++) {
                texts.add(text(column.get(k)));
            }
            columns[i].setAdapter(new ArrayAdapter<>(dialog.getContext(), android.R.layout.simple_list_item_single_choice, texts));
            columns[i].setItemChecked(chosen[i], true);
            column = i == 0 ? pick(options2, chosen[0]) : i == 1 ? pick(pick(options3, chosen[0]), chosen[1]) : null;
        }
    }

    private static <E> E pick(List<E> list, int position) {
        return list == null || position >= list.size() ? null : list.get(position);
    }

    private static String text(Object item) {
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
