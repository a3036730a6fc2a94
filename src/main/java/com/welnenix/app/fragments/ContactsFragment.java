/*
 * Lets the user pick phone contacts and send them to the referral endpoint, either tagged with a
 * typed process name or against a job passed in the arguments. Contacts are read from the device
 * provider on a HandlerThread, sorted by name and given to a ContactListAdapter on the UI thread.
 * The adapter reports checkbox changes through onCheckboxClick, which maintains
 * selectedContactsList. The done menu item requires at least one selection, then asks for a
 * process name or posts at once for a job referral; success pops the back stack. The host activity
 * must be a HomeActivity, as the dialog calls cast to it.
 */
package com.welnenix.app.fragments;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welnenix.app.ApplicationUtil;
import com.welnenix.app.Config;
import com.welnenix.app.R;
import com.welnenix.app.activities.HomeActivity;
import com.welnenix.app.adapter.ContactListAdapter;
import com.welnenix.app.api.NetworkReceiver;
import com.welnenix.app.models.AddContactsResponse;
import com.welnenix.app.models.ContactBean;
import com.welnenix.app.models.NumberRegistrationModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsFragment extends BaseFragment implements ContactListAdapter.onCheckedItemSubmitListener {
	
	/**
	 * Kept here because BaseFragment's copy is private; it is used for the HomeActivity casts and
	 * the runOnUiThread posts.
	 */
	private FragmentActivity activity;
	
	private  EditText searchEditText;
	@BindView(R.id.recycler_contacts)
	protected RecyclerView contactsView;
	
	private ContactListAdapter mAdapter;
	
	/**
	 * Started in initViews; its looper is quit both at the end of the load and in onPause.
	 */
	HandlerThread handlerThread;
	/**
	 * Created in onCreateView and nulled in onDestroyView. It holds the adapter's beans
	 * themselves, so remove matches entries by ContactBean.equals.
	 */
	List<ContactBean> selectedContactsList;
	private List<ContactBean> contactList;
	
	private final Gson gson = new Gson();
	private NumberRegistrationModel obj;
	private static final String endpoint = "ReferAndEarn";
	/**
	 * True means the next select-all tap selects everything; each tap flips it.
	 */
	private boolean isSelectAllClicked = true;
	/**
	 * Read from the "flag" argument; when true, jobId is read from "jobId" and the process-name
	 * dialog is skipped.
	 */
	private boolean referForJob;
	private String jobId;
	
	public static ContactsFragment newInstance(){
		return new ContactsFragment();
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		activity = getActivity();
		Bundle bundle = getArguments();
		if(bundle != null){
			referForJob = bundle.getBoolean("flag");
			if(referForJob){
				jobId = bundle.getString("jobId");
			}
		}
	}
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_contacts, container, false);
		ButterKnife.bind(this, view);
		searchEditText = view.findViewById(R.id.inputSearchContact);
		initViews();
		selectedContactsList = new ArrayList<>();
		return view;
	}
	
	/**
	 * Returning true marks every item as handled. The done and select-all items act through their
	 * own click listeners, which return true first.
	 */
	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		return true;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// generateRequest reads the register ID from this model, so it must be parsed before any
		// send.
		String userJson = getPreferences(Config.USER_DETAIL_OBJ);
		obj = gson.fromJson(userJson, NumberRegistrationModel.class);

	}

	/**
	 * Runs after ButterKnife.bind in onCreateView, so contactsView is already set.
	 */
	private void initViews(){
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		contactsView.setLayoutManager(layoutManager);

		searchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s != null && s != ""){
					// Filtering is delegated to the adapter's Filter on each text change.
					mAdapter.getFilter().filter(s);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Load the contacts on a background thread
		handlerThread = new HandlerThread("MyHandlerThread");

		Runnable loadContacts = new Runnable() {
			@Override
			public void run() {
				getContactList();
			}
		};

		// The thread must be started before getLooper, which waits until the looper exists. The
		// posted Runnable then runs getContactList off the UI thread.
		handlerThread.start();
		Looper looper = handlerThread.getLooper();

		Handler handler = new Handler(looper);

		handler.post(loadContacts);
	}
	
	@Override
	public void onCheckboxClick(int position, boolean checkBoxStatus, List<ContactBean> contacts) {
		if (checkBoxStatus) {
			selectedContactsList.add(contacts.get(position));
			Log.d(ApplicationUtil.TAG, "onCheckboxClick:Size is" + selectedContactsList.size());
			Log.d(ApplicationUtil.TAG, "detailsAdded" + contacts.get(position).getName());
		} else {
			selectedContactsList.remove(contacts.get(position));
			Log.d(ApplicationUtil.TAG, "onCheckboxClick:Size is" + selectedContactsList.size());
			Log.d(ApplicationUtil.TAG, "detailsRemoved" + contacts.get(position).getName());
		}
	}
	
	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_searchview, menu);
		MenuItem menuItemSave = menu.findItem(R.id.btn_done);
		MenuItem menuItemSelectAll = menu.findItem(R.id.btn_selectall);
		
		// Different Menu Items Click Listener
		menuItemSave.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// With nothing selected, only a toast is shown and no request is made.
				if(selectedContactsList.size() == 0){
					showToast(getResources().getString(R.string.valid_contacts));
					return true;
				}
				if(!referForJob){
					showAlertDialog();
				}else{
					generateRequest("");
				}

				return true;
			}
		});
		
		menuItemSelectAll.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// Both branches use the list returned by selectAll. Removing that list before
				// re-adding it stops contacts already checked one by one from appearing twice:
				// with {A} selected and a list of {A,B,C}, removeAll leaves {} and the loop gives
				// {A,B,C}.
				List<ContactBean> list = mAdapter.selectAll();
				if (isSelectAllClicked) {
					selectedContactsList.removeAll(list);
					for (int i = 0; i < list.size(); i++) {
						selectedContactsList.add(list.get(i));
					}
					isSelectAllClicked = false;
				} else {
					// Each listed contact is removed once, by equals; contacts selected outside
					// that list stay selected.
					mAdapter.unselectAll();
					for (int i = 0; i < list.size(); i++) {
						selectedContactsList.remove(list.get(i));
					}
					isSelectAllClicked = true;
				}
				return true;
			}
		});
	}

	/**
	 * Runs on the handler thread. It shows the dialog via the UI thread, then queries all contacts
	 * in ascending display-name order and, for each one, queries its phone rows. The finished list
	 * becomes a new adapter on the UI thread, where the dialog is also dismissed.
	 */
	private void getContactList() {

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((HomeActivity)activity).showProgressDialog("Fetching contacts");
			}
		});
		final List<ContactBean> contactList = new ArrayList<>();
		Uri uriContact = ContactsContract.Contacts.CONTENT_URI;
		Cursor cursorContact = activity.getContentResolver().query(uriContact, null, null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
		// An empty result skips the loop but still reaches close and the UI update, which then
		// shows an empty list.
		if (cursorContact.getCount() > 0) {
			while (cursorContact.moveToNext()) {
				String contactId = cursorContact.getString(cursorContact.getColumnIndex(ContactsContract.Contacts._ID));
				String name = cursorContact.getString(cursorContact.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				
				Uri uriPhone = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
				String selection = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " =?";
				Cursor phoneCursor = activity.getContentResolver().query(uriPhone, null, selection, new String[]{contactId}, null);
				List<String> phoneNumber = new ArrayList<>();
				while (phoneCursor.moveToNext()) {
					String number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					phoneNumber.add(number);
				}

				// A contact is kept only with at least one number and a non-empty name. Only the
				// first number returned is used, and since the phone query has no sort order, that
				// follows the provider's order.
				if(!phoneNumber.isEmpty() && name != null && !name.isEmpty()) {
					ContactBean contentInfo = new ContactBean();
					contentInfo.setPhoneNo(phoneNumber.get(0));
					contentInfo.setName(name);
					contentInfo.setSelected(false);
					contactList.add(contentInfo);
				}
				// Re-sorts the growing list after every contact using SortComparator, so the final
				// order is by case-insensitive name rather than the provider's collation.
				Collections.sort(contactList, new SortComparator());

				phoneCursor.close();
			}
		}
		cursorContact.close();

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mAdapter = new ContactListAdapter(activity, android.R.id.text1, contactList, ContactsFragment.this);
				contactsView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
				((HomeActivity)activity).dismissProgressDialog();
			}
		});
		
		// Quits the looper from inside its own Runnable; the current run completes, and nothing
		// queued after it runs.
		handlerThread.quit();
	}

	/**
	 * Prompts for a process name. OK sends the request only when the field has text and otherwise
	 * shows a toast; Cancel sends nothing.
	 */
	private void showAlertDialog(){
		LayoutInflater li = LayoutInflater.from(getContext());
		View promptsView = li.inflate(R.layout.dialog_enter_process, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

		alertDialogBuilder.setView(promptsView);

		final EditText userInput = promptsView
				.findViewById(R.id.editTextDialogUserInput);

		// set dialog message
		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								if(userInput.getText().length() != 0) {
									dialog.dismiss();
									generateRequest(userInput.getText().toString());
								}else{
									showToast(getResources().getString(R.string.valid_process));
								}
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
								dialog.cancel();
							}
						});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}

	/**
	 * Builds {UserRegisterID, ReferredBy, RefererDetail, ProcessName, JobId}, where RefererDetail
	 * holds one {MobileNumber, Name} object per selected contact; two selections give a
	 * two-element array. A job referral sends an empty ProcessName with the jobId, and a general
	 * referral sends the process name with an empty JobId. ReferredBy is the stored "userMobileNo"
	 * preference, or empty if that is unset. The body is posted with request code 112.
	 */
	private void generateRequest(String processName){
		JSONObject jsonParent = new JSONObject();
		JSONArray jsonArray = new JSONArray();

		for(int i = 0; i < selectedContactsList.size(); i++){
			JSONObject jsonChild = new JSONObject();
			try {
				jsonChild.put("MobileNumber", selectedContactsList.get(i).getPhoneNo());
				jsonChild.put("Name", selectedContactsList.get(i).getName());
				jsonArray.put(jsonChild);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		try {
			jsonParent.put("UserRegisterID", obj.getUserRegisterID());
			jsonParent.put("ReferredBy", getPreferences("userMobileNo"));
			jsonParent.put("RefererDetail", jsonArray);
			if(referForJob){
				jsonParent.put("ProcessName", "");
				jsonParent.put("JobId", jobId);
			}else {
				jsonParent.put("ProcessName", processName);
				jsonParent.put("JobId", "");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		((HomeActivity)activity).showProgressDialog("Loading...");
		getInstance().postJsonData(new NetworkReceiver() {
			@Override
			public <T> void onResponse(T t, int requestCode) {
				((HomeActivity)activity).dismissProgressDialog();
				AddContactsResponse response = (AddContactsResponse) t;

				if(response.getCode().equals("1")){
					// On code "1" the fragment leaves by popping the back stack at once; any other
					// code only toasts the server message.
					activity.getSupportFragmentManager().popBackStackImmediate();

				}else{
					showToast(response.getMessage());
				}
			}

			// A failed call only dismisses the dialog, so the selection stays and the user can
			// send again.
			@Override
			public void onError() {
				((HomeActivity)activity).dismissProgressDialog();
			}
		}, AddContactsResponse.class, Config.BASE_URL + endpoint, jsonParent, 112, false);
	}
	
	/**
	 * Another loader that merges phone rows from the given resolver with entries from the SIM
	 * provider and normalises every number. It keeps one entry per normalised number, sorts the
	 * result by name and gives it to a new adapter on the UI thread.
	 */
	private void getNumber(ContentResolver cr) {

		// Show progress bar while the contacts are processed
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((HomeActivity)activity).showProgressDialog("Fetching contacts");

			}
		});
		
		Cursor contacts = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null,null,null,null);
		// query ICC
		Uri simUri = Uri.parse("content://icc/adn");
		Cursor cursor = activity.getContentResolver().query(simUri, null, null, null, null);
		LinkedHashSet<String> set = new LinkedHashSet<>();
		final List<ContactBean> contactList = new ArrayList<>();
		while (contacts.moveToNext()) {
			String nm = contacts.getString(contacts.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
			String phno = contacts.getString(contacts.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
			
			/*  Some mobile numbers are saved with country codes and some without.
			 *  Remove country codes, spaces, dashes and brackets.
			 */
			phno = phno.replaceFirst("^(?:00)", "+");
			phno = phno.replaceFirst("^(?:0)", "");
			phno = phno.replaceAll("\\s","");
			phno = phno.replaceAll("-","");
			phno = phno.replaceAll("\\(","");
			phno = phno.replaceAll("\\)","");
			// Worked example: "0091 98765-43210" becomes "+91 98765-43210", the leading-zero rule
			// then has no effect, and stripping spaces, dashes, brackets and every "+91" leaves
			// "9876543210". "098765 43210" loses its leading zero and space to give "9876543210".
			phno = phno.replaceAll("\\+91","");
			
			set.add(phno);
			ContactBean contentInfo = new ContactBean();
			contentInfo.setPhoneNo(phno);
			contentInfo.setName(nm);
			contentInfo.setSelected(false);
			contactList.add(contentInfo);
		}
		
		while (cursor.moveToNext()) {
			String nm = cursor.getString(cursor.getColumnIndex("name"));
			String phno = cursor.getString(cursor.getColumnIndex("number"));
			// SIM entries with an empty number are skipped; device rows are added without this
			// check.
			if(phno.length() > 0) {
				/*  Some mobile numbers are saved with country codes and some without.
				 *  Remove country codes, spaces, dashes and brackets.
				 */
				phno = phno.replaceFirst("^(?:00)", "+");
				phno = phno.replaceFirst("^(?:0)", "");
				phno = phno.replaceAll("\\s","");
				phno = phno.replaceAll("-","");
				phno = phno.replaceAll("\\(","");
				phno = phno.replaceAll("\\)","");
				phno = phno.replaceAll("\\+91","");

				set.add(phno);
				ContactBean contentInfo = new ContactBean();
				contentInfo.setPhoneNo(phno);
				contentInfo.setName(nm);
				contentInfo.setSelected(false);
				contactList.add(contentInfo);
			}
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((HomeActivity)activity).dismissProgressDialog();
			}
		});
		// The set holds each normalised number once. Walking the list in insertion order, an entry
		// is kept only while its number is still in the set, then the number is removed. The first
		// entry per number therefore wins, and because device rows are added before SIM rows, a
		// device entry takes precedence over a SIM entry with the same number.
		List<ContactBean> list = new ArrayList<>();
		int len = contactList.size();
		for (int i = 0; i < len; i++){
			if(set.contains(contactList.get(i).getPhoneNo())) {
				list.add(contactList.get(i));
				set.remove(contactList.get(i).getPhoneNo());
			}
		}
		
		contactList.clear();
		contactList.addAll(list);
		Collections.sort(contactList, new SortComparator());

		contacts.close();
		cursor.close();
		
		StringBuilder stringBuilder = new StringBuilder();
		for(int i = 0; i < contactList.size(); i++){
			stringBuilder.append(contactList.get(i).getName()).append(" ").append(contactList.get(i).getPhoneNo()).append(" ");
		}
		
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mAdapter = new ContactListAdapter(activity,android.R.id.text1,contactList,ContactsFragment.this);
				contactsView.setAdapter(mAdapter);
				mAdapter.notifyDataSetChanged();
				((HomeActivity)activity).dismissProgressDialog();
			}
		});
		
		handlerThread.quit();
	}
	
	/**
	 * Compares names ignoring case; Collections.sort is stable, so contacts whose names compare
	 * equal keep their earlier relative order.
	 */
	public class SortComparator implements Comparator<ContactBean> {
		@Override
		public int compare(ContactBean firstContact, ContactBean secondContact) {
			return firstContact.getName().compareToIgnoreCase(secondContact.getName());
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Quitting the looper drops work not yet started but does not interrupt a load already
		// running on the thread.
		handlerThread.quit();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Both lists are rebuilt by onCreateView and the loader when the view is created again.
		selectedContactsList = null;
		contactList = null;
	}
}
