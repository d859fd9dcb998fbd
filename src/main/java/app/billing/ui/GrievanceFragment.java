/*
 * Lists the user's past grievances and lets them register a new one with an optional file
 * attachment. onCreateView calls loadAuthDetails, which gathers the identity fields and hashed key
 * sent with every request and immediately requests the status list. Tapping the register button
 * fetches categories and their sub-categories, and the submit dialog opens only if at least one
 * category arrives. Spinner choices, typed text and the picked file, which onActivityResult reads
 * and encodes, collect in instance fields until submitGrievance posts them. A successful reply
 * closes the dialog and reloads the list. loadAuthDetails must run before any request, since it
 * creates the category collections and the key.
 */
package app.billing.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tcs.djb.mob.activity.FilePickerActivity;
import com.tcs.djb.mob.beans.dynamicdata.GrievanceCatModel;
import com.tcs.djb.mob.beans.json.AuthDetails;
import com.tcs.djb.mob.beans.json.GrievanceDetails;
import com.tcs.djb.mob.beans.json.PaymentDetails;
import com.tcs.djb.mseva.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapters.GrievanceAdapter;
import app.adapters.GrievanceCategoryAdapter;
import app.billing.task.ServerRequest;
import app.connection.dialog.ResultCallback;
import app.crypto.HashUtils;
import app.encoding.ByteEncoder;
import com.tcs.djb.mob.utils.AppGlobals;
import com.tcs.djb.mob.utils.AppUtils;
import com.tcs.djb.mob.utils.NetworkUtils;

public class GrievanceFragment extends Fragment {

    /**
     * Refilled on each category reply, and the category spinner's positions index straight into
     * it.
     */
    private List<GrievanceCatModel> categories;
    /**
     * Sub-categories of the currently selected category, and the sub-category spinner's positions
     * index into it.
     */
    private List<GrievanceCatModel> subCategories;
    /**
     * Keyed by category code. Entries are replaced per code on each reply but never removed
     * between replies.
     */
    private HashMap<String, List<GrievanceCatModel>> subCategoryMap;
    private ListView pastRequestsList;
    /**
     * Result of HashUtils.hashWithTimestamp over user id, auth key and OTP. It is computed once
     * per onCreateView, reused for every request, and stays as before if hashing throws.
     */
    private String key;
    private String deviceId;
    private String appId;
    private String macId;
    private String ipAddress;
    private String userId;
    /**
     * Set by the category spinner and read by the submit handler and submitGrievance.
     */
    private String categoryCode;
    /**
     * Set by the sub-category spinner and sent as the grievance type.
     */
    private String typeCode;
    private String description;
    /**
     * Becomes "Y" only after an attachment encodes to non-empty content, and showSubmitDialog
     * resets it to "N".
     */
    private String fileUploadFlag = "N";
    private Dialog submitDialog;
    /**
     * Overwritten from the receipt field on every submit tap, whether or not the field is visible.
     */
    private String receiptId = "";
    /**
     * Text after the last dot of the picked file's path, sent as the file extension.
     */
    private String fileExtension = "";
    /**
     * Encoded bytes of the picked file, kept as a String until submitGrievance sends them.
     */
    private String fileContent = "";
    /**
     * Belongs to the dialog built most recently, and is looked up again each time showSubmitDialog
     * runs.
     */
    private ImageView attachSuccessIcon;
    /**
     * Shared by newInstance. Receipt and selection fields therefore live on one object and persist
     * from one dialog to the next until overwritten; the attachment is cleared as each dialog opens.
     */
    private static GrievanceFragment instance = null;

    /**
     * Lazily creates the shared fragment. A constructor failure is swallowed and the field is
     * returned as it stands.
     */
    public static GrievanceFragment newInstance() {
        try {
            if (instance == null) {
                instance = new GrievanceFragment();
            }
        } catch (Exception e) {
        }
        return instance;
    }

    /**
     * Posts the six auth fields and parses CatList.catList. Each entry adds one category and
     * stores its subCatList under that category's code. For example, a reply with one category
     * holding two sub-categories leaves categories at size 1 and the map with one two-item list,
     * and the dialog then opens.
     */
    private void fetchCategories(){
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject authDetails = new JSONObject();
            authDetails.put("appId", this.appId);
            authDetails.put("srcId", this.deviceId);
            authDetails.put("mac", this.macId);
            authDetails.put("ip", this.ipAddress);
            authDetails.put("id", this.userId);
            authDetails.put("key", this.key);
            jsonObject.put("AuthDetails", authDetails);
            ServerRequest serverRequest = new ServerRequest(getActivity());
            serverRequest.postRequest(getActivity(), jsonObject, "https://service.example/MSeva/ws/grievance/casetype", new ResultCallback() {
                @Override
                public void onPostExecute(String result) {
                    // The screen may have been left before the reply came.
                    if (getActivity() == null) return;
                    Log.e("response", result);
                    try {
                        JSONObject object = new JSONObject(result);
                        object = object.getJSONObject("CatList");
                        JSONArray array = object.getJSONArray("catList");
                        // Cleared first so that repeated taps on the register button do not stack
                        // duplicate spinner entries.
                        categories.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject catObject = array.getJSONObject(i);
                            GrievanceCatModel model = new GrievanceCatModel();
                            model.setCatCode(catObject.getString("cd"));
                            model.setCatName(catObject.getString("desc"));
                            categories.add(model);
                            // getJSONArray throws if subCatList is missing. The catch then stops
                            // parsing, categories added so far stay, and no dialog opens.
                            JSONArray subArray = catObject.getJSONArray("subCatList");
                            List<GrievanceCatModel> models = new ArrayList<>();
                            for (int j = 0; j < subArray.length(); j++) {
                                JSONObject subObject = subArray.getJSONObject(j);
                                GrievanceCatModel subModel = new GrievanceCatModel();
                                subModel.setCatName(subObject.getString("name"));
                                subModel.setCatDescription(subObject.getString("req"));
                                subModel.setCatCode(subObject.getString("cd"));
                                models.add(subModel);
                            }
                            subCategoryMap.put(model.getCatCode(), models);
                        }
                        // The dialog needs at least one category for the spinner to select, and
                        // otherwise only a toast is shown.
                        if(categories.size()>0){
                            showSubmitDialog();
                        }else {
                            Toast.makeText(getActivity(),"No data found try again", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Posts the same auth block to the status service. Only a status of "S" rebuilds the list, and
     * any other status leaves the previous adapter in place. Every entry field is read with
     * getString, so a missing key raises a JSONException, shows the failure dialog and leaves the
     * list unchanged.
     */
    private void fetchGrievanceList(){
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject authDetails = new JSONObject();
            authDetails.put("appId", this.appId);
            authDetails.put("srcId", this.deviceId);
            authDetails.put("mac", this.macId);
            authDetails.put("ip", this.ipAddress);
            authDetails.put("id", this.userId);
            authDetails.put("key", this.key);
            jsonObject.put("AuthDetails", authDetails);
            ServerRequest serverRequest = new ServerRequest(getActivity());
            serverRequest.postRequest(getActivity(), jsonObject, "https://service.example/MSeva/ws/grievance/status", new ResultCallback() {
                @Override
                public void onPostExecute(String result) {
                    // The screen may have been left before the reply came.
                    if (getActivity() == null) return;
                    Log.e("response", result);
                    try {
                        JSONObject object = new JSONObject(result);
                        object = object.getJSONObject("GrievanceList");
                        String status = object.getString("status");
                        if(status.equals("S")) {
                            List<GrievanceDetails> data = new ArrayList<>();
                            JSONArray array = object.getJSONArray("grievanceList");
                            for (int i = 0; i < array.length(); i++) {
                                // object is reused for each entry, since the outer reply object is
                                // no longer needed once the array has been read.
                                object = array.getJSONObject(i);
                                GrievanceDetails details = new GrievanceDetails();
                                details.setId(object.getString("id"));
                                details.setType(object.getString("type"));
                                details.setStatus(object.getString("status"));
                                details.setLogDtTime(object.getString("logDtTime"));
                                details.setEndTime(object.getString("endTime"));
                                details.setDescription(object.getString("comment"));
                                details.setRemark(object.getString("remark"));
                                data.add(details);
                            }
                            // A new adapter replaces the old one, so the list shows exactly the
                            // latest reply.
                            GrievanceAdapter adapter = new GrievanceAdapter(getActivity(), data);
                            pastRequestsList.setAdapter(adapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        AppUtils.showDialog(getActivity(),"Failed try again");
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Runs on every onCreateView. It recreates the category collections the callbacks later clear
     * and fill, recomputes the key, and starts the list request.
     */
    private void loadAuthDetails(){
        categories = new ArrayList<>();
        subCategoryMap = new HashMap<>();

        this.userId = AppGlobals.getClientKNoMapping().getId();
        String authKey = AppGlobals.getAuthDetails().getKey();
        String otp = AppGlobals.getClientKNoMapping().getOtp();
        try {
            // If hashing throws, key keeps its earlier value and requests still go out with it.
            this.key = HashUtils.hashWithTimestamp(this.userId, authKey, otp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.deviceId = AppGlobals.getDeviceId();
        this.appId = AppGlobals.getAppId();
        this.macId = AppUtils.getMacId(getActivity());
        this.ipAddress = NetworkUtils.getIPAddress(true);

        // The past-requests list is requested as soon as the auth fields are ready, without
        // waiting for user input.
        fetchGrievanceList();
    }

    /**
     * Clears only the attachment state, so a file picked for an earlier dialog is not sent again.
     * Receipt id, description and the selected codes keep their old values until the next
     * selection or submit.
     */
    private void showSubmitDialog(){
        fileContent = "";
        fileExtension = "";
        fileUploadFlag = "N";
        submitDialog = new Dialog(getActivity());
        // Android requires requestFeature before setContentView, so this order must stay.
        submitDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        submitDialog.setTitle("Submit grievance");
        submitDialog.setContentView(R.layout.submit_grievance_dialog);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the window's current attributes before widening it, so only the width changes.
        lp.copyFrom(submitDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        submitDialog.getWindow().setAttributes(lp);
        // The dialog cannot be dismissed by back or an outside tap. It closes only through Cancel
        // or a successful submit.
        submitDialog.setCancelable(false);

        //dialog view
        Spinner spinnerCategory = submitDialog.findViewById(R.id.sp_category);
        Spinner spinnerSubCat = submitDialog.findViewById(R.id.sp_sub_category);

        Button btnCancel = submitDialog.findViewById(R.id.btn_cancel);
        Button btnSubmit = submitDialog.findViewById(R.id.btn_submit_grievance);

        LinearLayout ll_attach_file = submitDialog.findViewById(R.id.ll_attach_file);
        attachSuccessIcon = submitDialog.findViewById(R.id.iv_attach_success);

        final EditText etDescription = submitDialog.findViewById(R.id.et_description);
        final EditText etReceiptId = submitDialog.findViewById(R.id.et_receipt);

        //spinner category
        GrievanceCategoryAdapter catAdapter = new GrievanceCategoryAdapter(getActivity(), R.layout.spinner_lv_child, categories);
        spinnerCategory.setAdapter(catAdapter);

        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Valid because the category adapter was built from this same categories list.
                categoryCode = categories.get(position).getCatCode();
                subCategories = new ArrayList<>();
                // The fresh list is replaced by the map's list for the chosen code, which also
                // backs the sub-category spinner.
                subCategories = subCategoryMap.get(categories.get(position).getCatCode());
                //spinner sub category
                GrievanceCategoryAdapter subCatAdapter = new GrievanceCategoryAdapter(getActivity(), R.layout.spinner_lv_child, subCategories);
                spinnerSubCat.setAdapter(subCatAdapter);
                // The receipt field is shown only for the "PMT" category and hidden for the rest.
                if(categories.get(position).getCatCode().equals("PMT"))
                    etReceiptId.setVisibility(View.VISIBLE);
                else
                    etReceiptId.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerSubCat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                typeCode = subCategories.get(position).getCatCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog without clearing any stored fields.
                submitDialog.dismiss();
            }
        });

        // "PMT" requires both a receipt id and an attachment, and sends the receipt id as its
        // description when none is typed. Every other category requires a description.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copied into fields because submitGrievance reads them from there. For example,
                // "PMT" with receipt "R1", an attachment and no description sends
                // "receipt/transactionId= R1".
                receiptId = etReceiptId.getText().toString();
                description = etDescription.getText().toString();
                // Relies on the category spinner having reported a selection, which is what sets
                // categoryCode.
                if(categoryCode.equals("PMT")){
                    if(receiptId.isEmpty()){
                        Toast.makeText(getActivity(),"Enter receipt ID", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(fileContent.isEmpty()){
                        Toast.makeText(getActivity(),"attach image", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(description.isEmpty()){
                        description = "receipt/transactionId= "+receiptId;
                    }
                }else{
                    if(description.isEmpty()){
                        Toast.makeText(getActivity(),"Enter description", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                submitGrievance();
            }
        });

        ll_attach_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the one onActivityResult checks. The allowed extensions are
                // passed both as a list and as a comma string.
                Intent intent = new Intent(getActivity(), FilePickerActivity.class);
                final String[] fileExtensions = "pdf,jpg,png,jpeg".split(",");
                intent.putExtra("accepted_file_extensions", new ArrayList<>(Arrays.asList(fileExtensions)));
                intent.putExtra("accepted_file_extensions_comma_separted", "pdf,jpg,png,jpeg");
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult.
                startActivityForResult(intent, 1);
            }
        });
        submitDialog.show();
    }

    /**
     * Builds AuthDetails with the current time and a GrievanceDetails whose two upload flags share
     * fileUploadFlag. Payment details are attached for every category with whatever receipt and
     * file state is held. Each part is serialized by Gson to a string before being put into the
     * request.
     */
    private void submitGrievance(){
        try {
            AuthDetails authDetails = new AuthDetails();
            authDetails.setId(userId);
            authDetails.setKey(key);
            authDetails.setCurTime(new Date().toString());
            authDetails.setAppId(appId);
            authDetails.setSrcId(deviceId);
            authDetails.setMac(macId);
            authDetails.setIp(ipAddress);

            JSONObject jsonObject = new JSONObject();
            Gson gson = new Gson();
            Type type = new TypeToken<AuthDetails>() {} .getType();
            String sendObject = gson.toJson(authDetails, type);
            // A String is put here, so this block goes out as JSON text inside a string value and
            // not as a nested object, unlike the blocks in the fetch requests.
            jsonObject.put("AuthDetails", sendObject);

            GrievanceDetails grievanceDetails = new GrievanceDetails();
            grievanceDetails.setType(typeCode);
            grievanceDetails.setCategory(categoryCode);
            grievanceDetails.setDescription(description);
            grievanceDetails.setFileUploadFlag(fileUploadFlag);
            grievanceDetails.setPayRecptUploadFlg(fileUploadFlag);

            PaymentDetails paymentDetails = new PaymentDetails();
            paymentDetails.setFileExt(fileExtension);
            paymentDetails.setFileContent(fileContent);
            paymentDetails.setReceiptId(receiptId);

            grievanceDetails.setPaymentDetails(paymentDetails);



            Type grievanceType = new TypeToken<GrievanceDetails>() {} .getType();
            String grievanceJson = gson.toJson(grievanceDetails, grievanceType);
            jsonObject.put("GrievanceDetails", grievanceJson);

            ServerRequest serverRequest = new ServerRequest(getActivity());
            // A null result gives a failure alert. Otherwise the reply's GrievanceDetails is
            // parsed: "S" shows the message and, on OK, closes the form and reloads the list,
            // while any other status shows the message and keeps the form open for another try. A
            // reply that parses to null shows nothing.
            serverRequest.postRequest(getActivity(), jsonObject, "https://service.example/MSeva/ws/grievance/register", new ResultCallback() {
                @Override
                public void onPostExecute(String result) {
                    // The screen may have been left before the reply came.
                    if (getActivity() == null) return;
                    AlertDialog alertDialog;
                    if(result != null){
                        Log.e("response-", result);
                        try {
                            JSONObject object = new JSONObject(result);
                            // org.json's getString converts a nested object to its JSON text, so
                            // Gson can parse the reply whether the server nests it or sends it as
                            // a string.
                            String grievanceDetails = object.getString("GrievanceDetails");

                            Gson gson = new Gson();
                            Type type = new TypeToken<GrievanceDetails>() {} .getType();
                            GrievanceDetails replyDetails = gson.fromJson(grievanceDetails, type);

                            if(replyDetails!=null) {
                                if("S".equals(replyDetails.getStatus())) {
                                    alertDialog = new AlertDialog.Builder(getActivity())
                                            .setMessage(replyDetails.getMsg())
                                            .setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    //dismiss dialog
                                                    submitDialog.dismiss();
                                                    // Reloads the list so the new grievance appears.
                                                    fetchGrievanceList();
                                                }
                                            }).show();
                                }else{
                                    alertDialog = new AlertDialog.Builder(getActivity())
                                            .setMessage(replyDetails.getMsg())
                                            .setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    //dismiss dialog
                                                }
                                            }).show();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showDialog(getActivity(),"Failed try again");
                        }
                    }else{
                        alertDialog = new AlertDialog.Builder(getActivity())
                                .setMessage("Failed try again")
                                .setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        //dismiss dialog
                                    }
                                }).show();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on a successful result for request code 1, which comes from the file picker.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                try {
                    if (data.hasExtra("file_path")) {
                        File file = new File(data.getStringExtra("file_path"));
                        String filePath = file.getPath();
                        if (filePath != null) {
                            // For "/sdcard/scan.PNG" this gives "PNG". It passes the lowercased
                            // check below as "png" but is sent as "PNG".
                            fileExtension = filePath.substring(filePath.lastIndexOf('.') + 1);
                        }
                        // Checks against the same four extensions that were offered to the picker.
                        boolean isValid = fileExtension != null && Arrays.asList("pdf,jpg,png,jpeg".split(",")).contains(fileExtension.toLowerCase());
                        if (isValid) {
                            // Reads the whole file into memory in 1 KB chunks before encoding it.
                            FileInputStream inputStream = new FileInputStream(new File(filePath));
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            byte[] buffer = new byte[1024];
                            int bytesRead = 0;
                            while ((bytesRead = inputStream.read(buffer)) != -1) {
                                bos.write(buffer, 0, bytesRead);
                            }
                            inputStream.close();
                            byte[] fileBytes = bos.toByteArray();
                            // The bytes pass through ByteEncoder.encode and are kept as a String
                            // for submitGrievance.
                            byte[] encodedBytes = ByteEncoder.encode(fileBytes);
                            fileContent = new String(encodedBytes);
                            // The icon and the flag change only for non-empty content, so an empty
                            // file leaves them as they were.
                            if(!fileContent.isEmpty()){
                                attachSuccessIcon.setVisibility(View.VISIBLE);
                                fileUploadFlag="Y";
                            }
                        } else {
                            // At this point fileExtension already holds the rejected extension,
                            // while fileContent and the flag keep their earlier values.
                            AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                                    .setMessage("Please select file of type pdf,jpg,png,jpeg")
                                    .setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            //dismiss dialog
                                        }
                                    }).show();
                        }
                    }

                } catch (Exception e) {
                    // Any failure while reading or encoding, or a null intent, ends here with the
                    // generic dialog.
                    AppUtils.showDialog(getActivity(),"Failed try again");
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the screen, binds the past-requests list and then loads auth details, which also
        // requests the list.
        View rootView = inflater.inflate(R.layout.farg_grievance, container, false);
        Button btnRegNew = rootView.findViewById(R.id.btn_reg_new);
        pastRequestsList = rootView.findViewById(R.id.lv_past_req);
        loadAuthDetails();
        btnRegNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only starts the category request, and the dialog opens from its reply.
                fetchCategories();
            }
        });
        return rootView;
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        // Frees memory through AppUtils when the system reports low memory.
        AppUtils.freeMemory();
    }

    @Override
    public void onTrimMemory (final int level)
    {
        super.onTrimMemory(level);
        // Frees memory at every trim level, because level is not checked.
        AppUtils.freeMemory();
    }
}
