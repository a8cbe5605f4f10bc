/*
 * Shows a list of three-option questions backed by GrammarVO items, in one of two modes fixed at
 * construction. In answer mode each radio button reports its row position and option number (1 to
 * 3) to presenter.refresh. In review mode the buttons are disabled and coloured by each item's S1
 * to S3 values. Both modes decrypt the question text with SimpleCrypto.decrypt using the key
 * "grammar" and restore the checked state from the item's isChecked flags.
 */
package dorlefen.dev.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import app.free.grammarbooken_malay.R;

import com.facebook.android.Facebook;

import dorlefen.dev.main.DBHelper;
import dorlefen.dev.main.IPresener;
import dorlefen.dev.utils.SimpleCrypto;
import dorlefen.dev.vo.GrammarVO;

import java.util.List;

public class GrammarTestAdapter extends ArrayAdapter<GrammarVO> {
	private List<GrammarVO> list;
	private Activity context;
	private DBHelper db1;
	private IPresener presenter;
	/**
	 * Chosen once in the constructor and read on every getView call, so every row uses the same
	 * mode.
	 */
	private boolean finish = false;
	private SimpleCrypto crypt;

	Facebook facebook;
	private static String APP_ID = "YOUR_FACEBOOK_APP_ID";

	/**
	 * Shared field that getView overwrites on each call; it holds the holder of the row currently
	 * being bound.
	 */
	ViewHolder vh = null;

	public GrammarTestAdapter(Activity context, int textViewResourceId,
			List<GrammarVO> orders, IPresener presenter, boolean _finish) {
		super(context, textViewResourceId, orders);
		this.context = context;
		this.list = orders;
		db1 = new DBHelper(context);
		this.presenter = presenter;
		this.finish = _finish;
		crypt = new SimpleCrypto();
		// Any exception from createDataBase is caught and construction carries on.
		try {
			db1.createDataBase();
		} catch (Exception e) {
			e.getMessage();
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// Only a new row inflates its layout and looks up its views; a recycled row gets its
		// holder back from the tag.
		if (row == null) {

			vh = new ViewHolder();
			LayoutInflater inflater = context.getLayoutInflater();
			row = inflater.inflate(R.layout.row_grammar_test, null);
			vh.rb1 = (RadioButton) row.findViewById(R.id.option1);
			vh.rb2 = (RadioButton) row.findViewById(R.id.option2);
			vh.rb3 = (RadioButton) row.findViewById(R.id.option3);
			vh.tvContentQuestion = (TextView) row
					.findViewById(R.id.tvContentQuestion);

			row.setTag(vh);
		} else {
			vh = (ViewHolder) row.getTag();
		}

		if (!finish) {
			// Listeners are set again on every bind so the captured position is the current one; a
			// row recycled from position 0 to position 5 then reports 5.
			vh.rb1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					presenter.refresh(position, 1);
				}
			});
			vh.rb2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					presenter.refresh(position, 2);
				}
			});
			vh.rb3.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					presenter.refresh(position, 3);
				}
			});

			try {
				String str1 = list.get(position).getContent();
				// If decrypt throws, setText is skipped and a recycled row keeps the question text
				// it showed before.
				String strContent = SimpleCrypto.decrypt("grammar", str1);
				vh.tvContentQuestion.setText(strContent);
			} catch (Exception e) {
				e.printStackTrace();
			}

			vh.rb1.setText(list.get(position).getR1());
			vh.rb2.setText(list.get(position).getR2());
			vh.rb3.setText(list.get(position).getR3());

			// Each button is set to checked or unchecked explicitly, so a recycled row does not
			// keep the previous item's selection.
			if (list.get(position).isChecked3() == true)
				vh.rb3.setChecked(true);
			else
				vh.rb3.setChecked(false);

			if (list.get(position).isChecked2() == true)
				vh.rb2.setChecked(true);
			else
				vh.rb2.setChecked(false);

			if (list.get(position).isChecked1() == true)
				vh.rb1.setChecked(true);
			else
				vh.rb1.setChecked(false);

		} else {
			vh.rb1.setText(list.get(position).getR1());
			vh.rb2.setText(list.get(position).getR2());
			vh.rb3.setText(list.get(position).getR3());

			if (list.get(position).isChecked3() == true)
				vh.rb3.setChecked(true);
			else
				vh.rb3.setChecked(false);

			if (list.get(position).isChecked2() == true)
				vh.rb2.setChecked(true);
			else
				vh.rb2.setChecked(false);

			if (list.get(position).isChecked1() == true)
				vh.rb1.setChecked(true);
			else
				vh.rb1.setChecked(false);

			try {
				String str1 = list.get(position).getContent();
				String strContent = SimpleCrypto.decrypt("grammar", str1);
				vh.tvContentQuestion.setText(strContent);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// An S value of 1 colours that option blue; any other value, for example 0, colours it
			// red.
			if (list.get(position).getS2() == 1) {
				vh.rb2.setTextColor(context.getResources()
						.getColor(R.color.blue));
			} else {
				vh.rb2.setTextColor(context.getResources().getColor(
						R.color.red));
			}

			if (list.get(position).getS1() == 1) {
				vh.rb1.setTextColor(context.getResources()
						.getColor(R.color.blue));
			} else {
				vh.rb1.setTextColor(context.getResources().getColor(
						R.color.red));
			}

			if (list.get(position).getS3() == 1) {
				vh.rb3.setTextColor(context.getResources()
						.getColor(R.color.blue));
			} else {
				vh.rb3.setTextColor(context.getResources().getColor(
						R.color.red));
			}

			// Disabling the buttons stops answers from being changed while reviewing.
			vh.rb1.setEnabled(false);
			vh.rb2.setEnabled(false);
			vh.rb3.setEnabled(false);
		}

		return row;
	}

	/**
	 * Running this shows a long toast with the fixed message on the adapter's activity.
	 */
	final Runnable mUpdateFacebookNotification = new Runnable() {
		public void run() {
			Toast.makeText(context, "Facebook updated !", Toast.LENGTH_LONG)
					.show();
		}
	};

	/**
	 * Stored as the row's tag so a recycled row can skip the findViewById lookups.
	 */
	static class ViewHolder {
		RadioButton rb1, rb2, rb3;
		TextView tvContentQuestion;
	}
}
