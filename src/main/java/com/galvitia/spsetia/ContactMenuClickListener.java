/*
 * Menu button handler for the contact form. It works through the shared MyActivity.menu and the
 * fragment's rootView, and it needs the fragment attached so that getActivity() can supply the
 * input method service.
 */
package com.galvitia.spsetia;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galvitia.sp_setia.R;

/**
 * Click handler for the contact page. It toggles the side menu and dismisses the soft keyboard for
 * each of the four form fields.
 */
class ContactMenuClickListener implements OnClickListener
{
	final ContactFragment fragment;
	
	ContactMenuClickListener(ContactFragment contactFragment)
	{
		fragment = contactFragment;
	}
	
	@Override
	public void onClick(View v)
	{
		// All four fields are passed in turn, so the keyboard closes whichever one held focus.
		MyActivity.menu.toggle();
		
		// getActivity() returns null once the fragment is detached, and this line then throws
		// before any keyboard is hidden. The menu has already been toggled by then.
		InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(((EditText) fragment.rootView.findViewById(R.id.ed_name)).getWindowToken(), 0);
	    imm.hideSoftInputFromWindow(((EditText) fragment.rootView.findViewById(R.id.ed_contact)).getWindowToken(), 0);
	    imm.hideSoftInputFromWindow(((EditText) fragment.rootView.findViewById(R.id.ed_email)).getWindowToken(), 0);
	    imm.hideSoftInputFromWindow(((EditText) fragment.rootView.findViewById(R.id.ed_feedback)).getWindowToken(), 0);
	}
}
