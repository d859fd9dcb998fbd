/*
 * Shows the current bill on screen, loading it from the server only when no bill with an id is
 * already cached in AppGlobals. onCreateView fills one text view per bill field from the cached
 * bill, takes name, address and a fallback category from the account details, and wires the
 * download and pay-now buttons. When no usable bill exists, it hides the details block and the
 * download button and shows a message. The low-memory and trim callbacks both hand off to
 * AppUtils.freeMemory.
 */
package app.billing.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tcs.djb.mseva.R;

import com.tcs.djb.mob.utils.AlertHelper;
import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mob.utils.AppUtils;
import com.tcs.djb.mob.utils.BillController;
import com.tcs.djb.mob.utils.PressScaleTouchListener;

/**
 * Shows the details of the current bill.
 */
public class BillFragment extends Fragment
{
	/**
	 * Shared by newInstance, so every call after the first returns the same fragment object.
	 */
	private static BillFragment instance = null;
	public static final String ITEM_NAME = "itemName";
	public static final String IMAGE_RESOURCE_ID = "iconResourceID";
	
	/**
	 * Creates the fragment lazily on the first call. If construction throws, the exception is
	 * swallowed and the still-null field is returned.
	 */
	public static BillFragment newInstance()
	{
		try
		{
			if(instance == null)
			{
				instance = new BillFragment();
			}
		}
		catch (Exception e)
		{		
		}
		return instance;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.generatedbill, container, false);
        
       // If any step below throws, an error is shown and the layout is still returned. Fields
       // filled before the failure keep their text and the rest stay at their layout defaults.
       try 
       {
    	   // Load the bill for the mapped KNo when none is cached yet
		   if(AppGlobals.getBillDetails() == null || AppGlobals.getBillDetails().getBillId() == null || AppGlobals.getBillDetails().getBillId().length()==0)
		   {
			   // The fetched bill is stored globally, so later onCreateView calls reuse it instead
			   // of asking the server again. A null result falls through to the no-bills branch
			   // below.
			   AppGlobals.setBillDetails(AppGlobals.getDjbTrnMngr().getBillDetails(AppGlobals.getClientKNoMapping().getKno()));
		   }
		   
	       
	       // This check trims the id but the load check above does not. A bill id of " " is
	       // therefore not refetched and still takes the no-bills branch.
	       if(AppGlobals.getBillDetails() != null && 
	    		  AppGlobals.getBillDetails().getBillId() != null && 
	    		  AppGlobals.getBillDetails().getBillId().trim().length() != 0)
	       {
			     ((TextView) rootView.findViewById(R.id.billId)).setText(AppGlobals.getBillDetails().getBillId());
			     ((TextView) rootView.findViewById(R.id.billDate)).setText(AppGlobals.getBillDetails().getBillDt());
			     ((TextView) rootView.findViewById(R.id.billKno)).setText(AppGlobals.getKno());
			 ((TextView) rootView.findViewById(R.id.billCat)).setText(AppGlobals.getBillDetails().getCat()!= null?AppGlobals.getBillDetails().getCat():AppGlobals.getAccountDetails().getCat());
			 	
			 // Name and address sit in their own try, so a failure reading the account details
			 // leaves only these two fields unset and the remaining bill fields are still filled.
			 try {			   
				 ((TextView) rootView.findViewById(R.id.billName)).setText(AppGlobals.getAccountDetails().getName());
				 ((TextView) rootView.findViewById(R.id.billAddr)).setText(AppGlobals.getAccountDetails().getAddr());
			 } catch (Exception e) {
				e.printStackTrace();
			 }
			      
			     
			     ((TextView) rootView.findViewById(R.id.billPmrDt)).setText(AppGlobals.getBillDetails().getPmrDate());
			    
			     ((TextView) rootView.findViewById(R.id.billPmrStat)).setText(AppGlobals.getBillDetails().getPmrStatus());
			      
			     ((TextView) rootView.findViewById(R.id.billCmrDt)).setText(AppGlobals.getBillDetails().getCmrDt());
			   
			     ((TextView) rootView.findViewById(R.id.billCmrStat)).setText(AppGlobals.getBillDetails().getCmrStatus());
			        
			    
			     ((TextView) rootView.findViewById(R.id.billPeriod)).setText(AppGlobals.getBillDetails().getBillPeriod());
			     ((TextView) rootView.findViewById(R.id.consumption)).setText(AppGlobals.getBillDetails().getCons());
			     ((TextView) rootView.findViewById(R.id.arrear)).setText(AppGlobals.getBillDetails().getArr());
			     ((TextView) rootView.findViewById(R.id.adjustment)).setText(AppGlobals.getBillDetails().getAdj());
			     ((TextView) rootView.findViewById(R.id.billAmount)).setText(AppGlobals.getBillDetails().getCurBillAmt());
			     ((TextView) rootView.findViewById(R.id.dueDate)).setText(AppGlobals.getBillDetails().getDueDt());
			     ((TextView) rootView.findViewById(R.id.totalAmount)).setText(AppGlobals.getBillDetails().getTotBillAmt());
			     ((TextView) rootView.findViewById(R.id.totalLPC)).setText(AppGlobals.getBillDetails().getLpsc());	     
			     ((TextView) rootView.findViewById(R.id.totalAfterLPC)).setText(AppGlobals.getBillDetails().getBillAmtLpsc());	     
			     
			 	//buttons
			     Button btn = (Button) rootView.findViewById(R.id.downloadButton);
			     // Download and pay-now both get their click listener from BillController.instance
			     // for the host activity and the shared press-scale touch listener.
			     btn.setOnClickListener(BillController.instance(getActivity()));
			     btn.setOnTouchListener(PressScaleTouchListener.instance());
			     
			     btn = (Button) rootView.findViewById(R.id.payNowButton);
			     btn.setOnClickListener(BillController.instance(getActivity()));
			     btn.setOnTouchListener(PressScaleTouchListener.instance()); 
	       }
	       else
	       { 
	           	//--Show no data is available for display
	     		if(!AlertHelper.popup("No bills are available for display."))
	     		AppUtils.showDialog(getActivity(), "No bills are available for display.");
	     		((LinearLayout)rootView.findViewById(R.id.billDetailsRelativeLayout)).setVisibility(View.GONE);
	     		((Button) rootView.findViewById(R.id.downloadButton)).setVisibility(View.GONE);	 
	       }
	    } catch (Exception e) { 
	     		// AlertHelper.popup is tried first, and the dialog through AppUtils is shown only
	     		// when it returns false. The no-bills branch uses the same fallback.
	     		if(!AlertHelper.popup("Unable to fetch data from server. Please try again."))
	     		AppUtils.showDialog(getActivity(), "Unable to fetch data from server. Please try again.");
        }
        
        // The view is returned in every case, whether it was filled, hidden or only partly filled.
        return rootView;
    }
	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
	    // Releases memory through AppUtils when the system reports low memory.
	    AppUtils.freeMemory();
	}
	
	@Override
	public void onTrimMemory (final int level)
	{
		super.onTrimMemory(level);
		// Frees memory at every trim level, because level is not inspected.
		AppUtils.freeMemory();
	}
}
