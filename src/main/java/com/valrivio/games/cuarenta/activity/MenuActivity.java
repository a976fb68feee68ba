package com.valrivio.games.cuarenta.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.valrivio.fwrk.android.ResourceId;
import com.valrivio.fwrk.android.activity.AboutUsActivity;
import com.valrivio.games.cuarenta.R;

/**
 * Main menu. Returns the menu code that AndroidUserInterface.askMenuChoice reads as "MenuChoice":
 * 0 exit, 1 continue, 2 or 3 a new game of the type chosen in SelectTypeActivity, 4 rules.
 */
public class MenuActivity extends Activity implements View.OnClickListener {

	private void returnResult(int menuChoice) {

		Intent resultIntent = new Intent();

		resultIntent.putExtra("MenuChoice", menuChoice);

		setResult(Activity.RESULT_OK, resultIntent);

        Log.d("MenuActivity", "Returning menu choice: " + menuChoice);

        this.finish();
	}

	@Override
	public void onClick(View v) {

		switch(v.getId()) {

		case R.id.continue_button:
			returnResult(1);
			break;

		case R.id.new_button:
			// The game type decides the menu code, so it is asked before returning.
			startActivityForResult(new Intent(this, SelectTypeActivity.class), 0);
			break;

		case R.id.rules_button:
			returnResult(4);
			break;

		case R.id.exit_button:
			returnResult(0);
			break;

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A game type left with back keeps the menu open.
		if (resultCode == Activity.RESULT_OK) {

			returnResult(data.getExtras().getInt("SelectTypeChoice"));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		menu.add(Menu.NONE, ResourceId.about_option, Menu.NONE, R.string.about_option);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == ResourceId.about_option) {

			startActivity(new Intent(this, AboutUsActivity.class));
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed, since the game thread waits for a menu choice.
        if(keyCode == KeyEvent.KEYCODE_BACK) {

        	return true;
        }

        return super.onKeyDown(keyCode, event);

	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {

    	super.onCreate(savedInstanceState);

    	requestWindowFeature(Window.FEATURE_NO_TITLE);

    	setContentView(R.layout.menu);

    	findViewById(R.id.continue_button).setOnClickListener(this);

    	findViewById(R.id.new_button).setOnClickListener(this);

    	findViewById(R.id.rules_button).setOnClickListener(this);

    	findViewById(R.id.exit_button).setOnClickListener(this);

    }

}
