/*
 * Builds the inner rows for one academic year by keeping only the admission records whose key year
 * equals the given key, then fills each row with class name, seat total, application count and
 * formatted opening and closing date-times. Each record's start and end strings have dashes
 * replaced by slashes and are parsed as "yyyy/MM/dd HH:mm:ss". They are then shown as "dd/MM/yyyy
 * hh:mm a". A failed date parse is rethrown unchecked through sneakyThrow and stops the bind,
 * while a failure in the 12-hour step only leaves the time blank. The filtering runs once in the
 * constructor, so getItemCount and binding both read the already filtered list.
 */
package com.garnedor.intellinectsschool.intellitestschool.admission.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.admissionmodel.AdmissionConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class AdmissionSubAdapter extends RecyclerView.Adapter<AdmissionSubAdapter.AdmissionSubViewHolder> {

    /**
     * The caller's list, held by reference; only the constructor reads it.
     */
    private ArrayList<AdmissionConfig> admissionRecords;
    /**
     * Rows actually displayed, in the same order as the input list; every position passed to
     * onBindViewHolder indexes into this list.
     */
    public ArrayList<AdmissionConfig> arrayListMain;

    private Context context;
    private String key_sub;

    public AdmissionSubAdapter(ArrayList<AdmissionConfig> listAdmissions, Context context, String yearKey) {
        this.admissionRecords = listAdmissions;
        this.context = context;
        this.key_sub = yearKey;
        arrayListMain = new ArrayList<>();

        for (int i = 0; i < admissionRecords.size(); i++) {
            // Objects.equals avoids a NullPointerException on a null key year; a null key year
            // matches only when yearKey is also null.
            if (Objects.equals(admissionRecords.get(i).getKeyYear(), key_sub)) {
                // A new AdmissionConfig is built per match from every getter, in constructor
                // argument order, so adding a field to AdmissionConfig means extending this call
                // as well.
                arrayListMain.add(new AdmissionConfig(
                        admissionRecords.get(i).getId(),
                        admissionRecords.get(i).getAdmissionEndDate(),
                        admissionRecords.get(i).getAdmissionStartDate(),
                        admissionRecords.get(i).getAdmissionEndTime(),
                        admissionRecords.get(i).getAdmissionStartTime(),
                        admissionRecords.get(i).getApplicantBirthDateForm(),
                        admissionRecords.get(i).getApplicantBirthDateUntil(),
                        admissionRecords.get(i).getBirthDateCriteria(),
                        admissionRecords.get(i).getCreationDate(),
                        admissionRecords.get(i).getLastUpdateDate(),
                        admissionRecords.get(i).getPause(),
                        admissionRecords.get(i).getAcademicYearSerialId(),
                        admissionRecords.get(i).getClassessSerialId(),
                        admissionRecords.get(i).getStreamId(),
                        admissionRecords.get(i).getSchoolId(),
                        admissionRecords.get(i).getSchoolType(),
                        admissionRecords.get(i).getStatus(),
                        admissionRecords.get(i).getNoOfApplicantsPerSlot(),
                        admissionRecords.get(i).getNoOfCounters(),
                        admissionRecords.get(i).getFirstList(),
                        admissionRecords.get(i).getDocumentReviewScheduleFixed(),
                        admissionRecords.get(i).getTotalSeats(),
                        admissionRecords.get(i).getApplicationFee(),
                        admissionRecords.get(i).getRegisterFormType(),
                        admissionRecords.get(i).getConvenienceFee(),
                        admissionRecords.get(i).getClassName(),
                        admissionRecords.get(i).getDisplayName(),
                        admissionRecords.get(i).getCode(),
                        admissionRecords.get(i).getLevel(),
                        admissionRecords.get(i).getActive(),
                        admissionRecords.get(i).getBoardId(),
                        admissionRecords.get(i).getGroupId(),
                        admissionRecords.get(i).getClassGroupId(),
                        admissionRecords.get(i).getCreatedAt(),
                        admissionRecords.get(i).getUpdatedAt(),
                        admissionRecords.get(i).getEntryBy(),
                        admissionRecords.get(i).getIpAddress(),
                        admissionRecords.get(i).getApplcount(),
                        admissionRecords.get(i).getAcademicYearId(),
                        admissionRecords.get(i).getSchlId(),
                        admissionRecords.get(i).getKeyClass(),
                        admissionRecords.get(i).getKeyYear()
                ));
            }
        }
    }

    @NonNull
    @Override
    public AdmissionSubViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.applicant_admission_sub_recycler_adapter, parent, false);
        return new AdmissionSubViewHolder(v, arrayListMain, context);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final AdmissionSubViewHolder holder, int position) {
        try {
            holder.getClassView().setText(arrayListMain.get(position).getClassName());
            holder.getSeatsView().setText(arrayListMain.get(position).getTotalSeats());
            holder.getAppsCountView().setText(arrayListMain.get(position).getApplcount());

            String _dateOpen = "";
            String _timeOpen = "";


            final String applyFromDateTime = arrayListMain.get(position).getAdmissionStartDate();
            // replaceAll takes a regex, but "-" has no special meaning there, so each hyphen
            // becomes a slash and both separator styles fit the one pattern below.
            String applicationStartDate_newpost = applyFromDateTime.replaceAll("-", "/");
            // Locale.US keeps the digits and the AM/PM markers fixed whatever the device locale
            // is.
            SimpleDateFormat applicantDobSpinnerValueOld = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
            // parse reads from the start of the text and ignores trailing characters; text that
            // doesn't fit the pattern throws ParseException, which reaches the outer catch and
            // aborts this bind.
            final Date applicantDobSpinnerValueOld_new = applicantDobSpinnerValueOld.parse(applicationStartDate_newpost);

            String applicantStartDate = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(applicantDobSpinnerValueOld_new);
            _dateOpen = applicantStartDate;

            // The time is formatted to "HH:mm" and then reparsed, so the 12-hour formatter
            // receives only hours and minutes; for example "14:05" becomes "02:05 PM" and "00:15"
            // becomes "12:15 AM".
            String applicantStartTime = new SimpleDateFormat("HH:mm", Locale.US).format(applicantDobSpinnerValueOld_new);
            SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm", Locale.US);
            SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a", Locale.US);
            try {
                Date _24HourDt = _24HourSDF.parse(applicantStartTime);
                System.out.println(_24HourDt);
                System.out.println(_12HourSDF.format(_24HourDt));

                _timeOpen = _12HourSDF.format(_24HourDt);
            } catch (Exception e) {
                // If this step fails, _timeOpen stays empty and the label shows the date followed
                // by a single space.
                e.printStackTrace();
            }

            holder.getPortalOpenView().setText(_dateOpen + " " + _timeOpen);

            String _dateOpen1 = "";
            String _timeOpen1 = "";


            // The same steps as for the opening time, applied to the end date and shown in the
            // close view.
            final String applyFromDateTime1 = arrayListMain.get(position).getAdmissionEndDate();
            String applicationStartDate_newpost1 = applyFromDateTime1.replaceAll("-", "/");
            SimpleDateFormat applicantDobSpinnerValueOld1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
            final Date applicantDobSpinnerValueOld_new1 = applicantDobSpinnerValueOld1.parse(applicationStartDate_newpost1);

            String applicantStartDate1 = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(applicantDobSpinnerValueOld_new1);
            _dateOpen1 = applicantStartDate1;

            String applicantStartTime1 = new SimpleDateFormat("HH:mm", Locale.US).format(applicantDobSpinnerValueOld_new1);
            SimpleDateFormat _24HourSDF1 = new SimpleDateFormat("HH:mm", Locale.US);
            SimpleDateFormat _12HourSDF1 = new SimpleDateFormat("hh:mm a", Locale.US);
            try {
                Date _24HourDt1 = _24HourSDF1.parse(applicantStartTime1);
                System.out.println(_24HourDt1);
                System.out.println(_12HourSDF1.format(_24HourDt1));

                _timeOpen1 = _12HourSDF1.format(_24HourDt1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.getPortalCloseView().setText(_dateOpen1 + " " + _timeOpen1);
        } catch (ParseException e) {
            // The ParseException leaves onBindViewHolder as itself, not wrapped, even though the
            // method declares no checked exception.
            throw sneakyThrow(e);
        }

    }

    @Override
    public int getItemCount() {
        // The count is the filtered size, so a year with no matching records shows no rows.
        return arrayListMain.size();
    }

    // Rethrows a checked exception unchanged, without declaring or wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime and never fails; the RuntimeException return type
        // only lets callers write "throw sneakyThrow(e)", because the method itself never returns.
        throw (T) thrown;
    }

    public static final class AdmissionSubViewHolder extends RecyclerView.ViewHolder {

        private androidx.appcompat.widget.AppCompatTextView classView, seatsView, appsView, portalCloseView, portalOpenView;

        public AdmissionSubViewHolder(View view, ArrayList<AdmissionConfig> arrayListYearHolder, Context context) {
            super(view);

            // These ids must exist in the row layout, otherwise the matching getter returns null
            // and binding fails.
            classView = view.findViewById(R.id.tvApplicantAdmissionSubRecyclerClass);
            seatsView = view.findViewById(R.id.tvApplicantAdmissionSubRecyclerSeats);
            appsView = view.findViewById(R.id.tvApplicantAdmissionSubRecyclerApps);
            portalCloseView = view.findViewById(R.id.tvApplicantAdmissionSubRecyclerPortalClose);
            portalOpenView = view.findViewById(R.id.tvApplicantAdmissionSubRecyclerPortalOpen);
        }

        public final AppCompatTextView getAppsCountView() {
            return appsView;
        }

        public final AppCompatTextView getClassView() {
            return classView;
        }

        public final AppCompatTextView getPortalCloseView() {
            return portalCloseView;
        }

        public final AppCompatTextView getPortalOpenView() {
            return portalOpenView;
        }

        public final AppCompatTextView getSeatsView() {
            return seatsView;
        }
    }

}
