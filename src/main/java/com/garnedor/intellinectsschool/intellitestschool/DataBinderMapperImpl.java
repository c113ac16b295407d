/*
 * Resolves an inflated view to its data binding object by layout resource id and root view tag. A
 * static SparseIntArray turns each of 45 layout ids into an index from 1 to 45. getDataBinder
 * switches on that index, checks the root view's tag string against the one expected for that
 * layout, and constructs the matching binding class. getLayoutId runs the reverse path, from tag
 * string to layout id, through a lazily built HashMap in InnerLayoutIdLookup. The two tables and
 * the switch must stay in step: each layout needs an index entry, a case with the same number, and
 * a tag entry whose string equals the one that case tests.
 */
package com.garnedor.intellinectsschool.intellitestschool;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garnedor.avmSchool.avmSchool.R;
import com.garnedor.intellinectsschool.intellitestschool.binding.SubjectDetailViewBinding;
import com.garnedor.intellinectsschool.intellitestschool.binding.MessagesViewBinding;
import com.garnedor.intellinectsschool.intellitestschool.binding.StudentItemViewBinding;
import com.garnedor.intellinectsschool.intellitestschool.binding.VisitorTabsBinding;
import com.garnedor.intellinectsschool.intellitestschool.binding.StudentProfileBinding;
import com.garnedor.intellinectsschool.intellitestschool.binding.TeacherClassListBinding;
import com.garnedor.intellinectsschool.intellitestschool.binding.VisitorsLayoutBinding;
import com.garnedor.intellinectsschool.intellitestschool.binding.TabsPagerBinding;
import com.garnedor.intellinectsschool.intellitestschool.binding.TeacherTimetableBinding;
import com.garnedor.intellinectsschool.intellitestschool.binding.VisitorsListBindingImpl;
import com.garnedor.intellinectsschool.intellitestschool.binding.LeaveListBindingImpl;
import com.garnedor.intellinectsschool.intellitestschool.binding.TeacherClassItemBindingImpl;
import com.garnedor.intellinectsschool.intellitestschool.binding.NewsFragmentBindingImpl;
import com.garnedor.intellinectsschool.intellitestschool.binding.LeaveFormBindingImpl;
import com.garnedor.intellinectsschool.intellitestschool.binding.ClassListFragmentBindingImpl;
import com.garnedor.intellinectsschool.intellitestschool.binding.TeacherClassDetailBindingImpl;
import com.garnedor.intellinectsschool.intellitestschool.binding.EventsFragmentBindingImpl;
import com.garnedor.intellinectsschool.intellitestschool.binding.AttachmentItemBindingImpl;
import com.garnedor.intellinectsschool.intellitestschool.binding.LeaveItemBindingImpl;
import com.garnedor.intellinectsschool.intellitestschool.binding.VisitorCheckBinding;
import com.garnedor.intellinectsschool.intellitestschool.binding.TabsViewPagerBinding2;
import com.garnedor.intellinectsschool.intellitestschool.binding.LmsSubjectBinding;
import com.garnedor.intellinectsschool.intellitestschool.binding.EventItemBinding;
import com.garnedor.intellinectsschool.intellitestschool.binding.ListHeaderBinding2;
import com.garnedor.intellinectsschool.intellitestschool.binding.LoginBinding;
import com.garnedor.intellinectsschool.intellitestschool.binding.ApplicantBinding;
import com.garnedor.intellinectsschool.intellitestschool.binding.DashboardMenuBinding;
import com.garnedor.intellinectsschool.intellitestschool.binding.SubjectListBinding;
import com.garnedor.intellinectsschool.intellitestschool.binding.BookRequestCardBindingImpl;
import com.garnedor.intellinectsschool.intellitestschool.binding.ClassItemCardBindingImpl;
import com.garnedor.intellinectsschool.intellitestschool.binding.ClassGroupListBindingImpl;
import com.garnedor.intellinectsschool.intellitestschool.binding.BookRequestBindingImpl;
import com.garnedor.intellinectsschool.intellitestschool.binding.ClassTitleBindingImpl;
import com.garnedor.intellinectsschool.intellitestschool.binding.NewsBindingImpl;
import com.garnedor.intellinectsschool.intellitestschool.binding.TabsBindingImpl;
import com.garnedor.intellinectsschool.intellitestschool.binding.ClassGroupSummaryBindingImpl;
import com.garnedor.intellinectsschool.intellitestschool.binding.NewsDetailsBindingImpl;
import com.garnedor.intellinectsschool.intellitestschool.binding.ChartLayoutBinding;
import com.garnedor.intellinectsschool.intellitestschool.binding.DashboardLayoutBinding;
import com.garnedor.intellinectsschool.intellitestschool.binding.SocialFeedBinding;
import com.garnedor.intellinectsschool.intellitestschool.binding.IssuedListBinding;
import com.garnedor.intellinectsschool.intellitestschool.binding.MonthSummaryBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method here overrides the data binding library's mapper type. A null from getDataBinder
 * and a 0 from getLayoutId are the answers for layouts or tags this class does not list.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the internal indices used by getDataBinder.
  private static final SparseIntArray layoutIds = new SparseIntArray(45);

  static {
    // Indices start at 1 and run without gaps to 45 because SparseIntArray.get returns 0 for an
    // absent key, and getDataBinder treats 0 as not mapped, so an entry given index 0 would be
    // skipped. Each index must equal a case label in the switch of getDataBinder.
    layoutIds.put(R.layout.activity_admission, 1);
    layoutIds.put(R.layout.activity_class_listby_class_group, 2);
    layoutIds.put(R.layout.activity_digitalsummary, 3);
    layoutIds.put(R.layout.activity_evaluation, 4);
    layoutIds.put(R.layout.activity_events, 5);
    layoutIds.put(R.layout.activity_inbox, 6);
    layoutIds.put(R.layout.activity_l_m_s, 7);
    // Example: inflating R.layout.activity_login looks up 8 here, and case 8 returns a
    // LoginBinding when the root tag is "layout/activity_login_0".
    layoutIds.put(R.layout.activity_login, 8);
    layoutIds.put(R.layout.activity_main_l_m_s_subject, 9);
    layoutIds.put(R.layout.activity_new_class_group_attendance, 10);
    layoutIds.put(R.layout.activity_news, 11);
    layoutIds.put(R.layout.activity_news_details, 12);
    layoutIds.put(R.layout.activity_social_feed, 13);
    layoutIds.put(R.layout.activity_subject_detail_list, 14);
    layoutIds.put(R.layout.activity_visitor, 15);
    layoutIds.put(R.layout.activity_visitors_info, 16);
    layoutIds.put(R.layout.activity_visitors_list, 17);
    layoutIds.put(R.layout.add_leave, 18);
    layoutIds.put(R.layout.evalution_list, 19);
    layoutIds.put(R.layout.event_list_item, 20);
    layoutIds.put(R.layout.fragment_applicant, 21);
    layoutIds.put(R.layout.fragment_book_category, 22);
    layoutIds.put(R.layout.fragment_book_request, 23);
    layoutIds.put(R.layout.fragment_call, 24);
    layoutIds.put(R.layout.fragment_chart, 25);
    layoutIds.put(R.layout.fragment_issued_list, 26);
    layoutIds.put(R.layout.fragment_parent_message, 27);
    layoutIds.put(R.layout.fragment_student_profile_data, 28);
    layoutIds.put(R.layout.fragment_teachers_new, 29);
    layoutIds.put(R.layout.hrm_listing, 30);
    layoutIds.put(R.layout.journal_for_student, 31);
    layoutIds.put(R.layout.leave_list_item, 32);
    layoutIds.put(R.layout.list_group, 33);
    layoutIds.put(R.layout.list_item, 34);
    layoutIds.put(R.layout.row_class_list, 35);
    layoutIds.put(R.layout.row_classgroup_list, 36);
    layoutIds.put(R.layout.school_profile, 37);
    layoutIds.put(R.layout.school_profile_attendacne, 38);
    // This layout's expected tag starts with "layout-v21/" rather than "layout/", both in case 39
    // and in sKeys.
    layoutIds.put(R.layout.school_profile_digital_summary, 39);
    layoutIds.put(R.layout.show_student_list, 40);
    layoutIds.put(R.layout.t_class_listing_timetable, 41);
    layoutIds.put(R.layout.t_new_activity_class_timetable, 42);
    layoutIds.put(R.layout.teacher_class_list, 43);
    layoutIds.put(R.layout.teacher_class_list_principal, 44);
    // The initial capacity of 45 equals the number of entries, so the array holds all of them
    // without growing. A new layout needs index 46, a case 46 in the switch and a new sKeys entry.
    layoutIds.put(R.layout.visitors_list_item, 45);
  }

  /**
   * Lists further mappers for the data binding library to use with this one. Here there is a
   * single mapper from the library's baseAdapters package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on every call; nothing is cached here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single-root layout. The layout id is first translated to its index,
   * and unknown ids return null without touching the view. For known ids, the root view must carry
   * a non-null tag equal to the one string expected for that layout. Otherwise an exception is
   * thrown instead of building a binding of the wrong type. Each successful call creates a new
   * binding object over the given view and component.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a layout id that was never put, and the next check turns
    // that 0 into a null result.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so views of unmapped layouts may have any tag
      // or none.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding class. The call
      // therefore fails with a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape, a string comparison followed by a throw. A tag of another
      // type, such as an Integer, never equals the literal and reaches the
      // IllegalArgumentException, whose message names the layout and shows the received tag.
      switch(localizedLayoutId) {
        case  1: {
          // Calling equals on the literal works for any tag object. The tag must match in full,
          // including the "_0" ending.
          if ("layout/activity_admission_0".equals(tag)) {
            return new com.garnedor.intellinectsschool.intellitestschool.binding.TabsAudioVideoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_admission is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_class_listby_class_group_0".equals(tag)) {
            return new com.garnedor.intellinectsschool.intellitestschool.binding.ClassDivisionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_class_listby_class_group is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_digitalsummary_0".equals(tag)) {
            return new com.garnedor.intellinectsschool.intellitestschool.binding.NdaLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_digitalsummary is invalid. Received: " + tag);
        }
        // A case only pairs an index with a binding class, and the class need not share the
        // layout's name. Here activity_evaluation yields NewsFragmentBindingImpl.
        case  4: {
          if ("layout/activity_evaluation_0".equals(tag)) {
            return new NewsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_evaluation is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_events_0".equals(tag)) {
            return new EventsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_events is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_inbox_0".equals(tag)) {
            return new TabsViewPagerBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_inbox is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_l_m_s_0".equals(tag)) {
            return new LmsSubjectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_l_m_s is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_main_l_m_s_subject_0".equals(tag)) {
            return new SubjectListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_l_m_s_subject is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_new_class_group_attendance_0".equals(tag)) {
            return new ClassGroupListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_class_group_attendance is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_news_0".equals(tag)) {
            return new NewsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_news is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_news_details_0".equals(tag)) {
            return new NewsDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_news_details is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_social_feed_0".equals(tag)) {
            return new SocialFeedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_social_feed is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_subject_detail_list_0".equals(tag)) {
            return new SubjectDetailViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_subject_detail_list is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_visitor_0".equals(tag)) {
            return new VisitorTabsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_visitor is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_visitors_info_0".equals(tag)) {
            return new VisitorsLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_visitors_info is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/activity_visitors_list_0".equals(tag)) {
            return new VisitorsListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_visitors_list is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/add_leave_0".equals(tag)) {
            return new LeaveFormBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for add_leave is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/evalution_list_0".equals(tag)) {
            return new AttachmentItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for evalution_list is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/event_list_item_0".equals(tag)) {
            return new EventItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for event_list_item is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_applicant_0".equals(tag)) {
            return new ApplicantBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_applicant is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_book_category_0".equals(tag)) {
            return new BookRequestCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_book_category is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_book_request_0".equals(tag)) {
            return new BookRequestBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_book_request is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_call_0".equals(tag)) {
            return new TabsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_call is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_chart_0".equals(tag)) {
            return new ChartLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chart is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/fragment_issued_list_0".equals(tag)) {
            return new IssuedListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_issued_list is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/fragment_parent_message_0".equals(tag)) {
            return new MessagesViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_parent_message is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/fragment_student_profile_data_0".equals(tag)) {
            return new StudentProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_student_profile_data is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/fragment_teachers_new_0".equals(tag)) {
            return new TabsPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_teachers_new is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/hrm_listing_0".equals(tag)) {
            return new LeaveListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hrm_listing is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/journal_for_student_0".equals(tag)) {
            return new ClassListFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for journal_for_student is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/leave_list_item_0".equals(tag)) {
            return new LeaveItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for leave_list_item is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/list_group_0".equals(tag)) {
            return new ListHeaderBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_group is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/list_item_0".equals(tag)) {
            return new DashboardMenuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/row_class_list_0".equals(tag)) {
            return new ClassItemCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_class_list is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/row_classgroup_list_0".equals(tag)) {
            return new ClassTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for row_classgroup_list is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/school_profile_0".equals(tag)) {
            return new DashboardLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for school_profile is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/school_profile_attendacne_0".equals(tag)) {
            return new ClassGroupSummaryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for school_profile_attendacne is invalid. Received: " + tag);
        }
        case  39: {
          // Case 39 compares against the "layout-v21/" form. A root tagged
          // "layout/school_profile_digital_summary_0" fails this test and throws.
          if ("layout-v21/school_profile_digital_summary_0".equals(tag)) {
            return new MonthSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for school_profile_digital_summary is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/show_student_list_0".equals(tag)) {
            return new StudentItemViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for show_student_list is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/t_class_listing_timetable_0".equals(tag)) {
            return new TeacherClassListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for t_class_listing_timetable is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/t_new_activity_class_timetable_0".equals(tag)) {
            return new TeacherTimetableBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for t_new_activity_class_timetable is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/teacher_class_list_0".equals(tag)) {
            return new TeacherClassItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for teacher_class_list is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/teacher_class_list_principal_0".equals(tag)) {
            return new TeacherClassDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for teacher_class_list_principal is invalid. Received: " + tag);
        }
        // Case 45 is the highest index. The switch has no default branch, so an index without a
        // case would leave the switch and return null.
        case  45: {
          if ("layout/visitors_list_item_0".equals(tag)) {
            return new VisitorCheckBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for visitors_list_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutIds, because every mapped index from 1 to 45
    // has a case that either returns or throws.
    return null;
  }

  /**
   * Multi-root overload. It returns null for every input. Its only other outcome is a
   * RuntimeException when the layout id is mapped and the first view has no tag; no branch builds
   * a binding from an array of views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so index 0 exists when it is read below.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same index lookup as the single-view overload: 0 means unmapped and skips the tag check.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag string to a layout resource id. Example: "layout/list_item_0"
   * gives R.layout.list_item, while "layout/list_item_1" or any other unlisted string gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same answer as an unknown tag, and does not touch
    // InnerLayoutIdLookup, so that class is not initialised by this call.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key yields 0 here instead of a NullPointerException from unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a binding variable id to its name. Only id 0 has a name, "_all"; every other id gives
   * null, since this mapper lists no other variable.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  /**
   * Java runs this holder's static block when sKeys is first read. The 45 tag keys are therefore
   * built only once getLayoutId is called with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 45 makes HashMap allocate 64 buckets with a resize threshold of 48 at
     * the default load factor of 0.75, so all 45 entries fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Each key must be, character for character, the string tested in the matching switch case,
      // and each value the same R.layout id used in layoutIds, so that getLayoutId and
      // getDataBinder agree.
      sKeys.put("layout/activity_admission_0", R.layout.activity_admission);
      sKeys.put("layout/activity_class_listby_class_group_0", R.layout.activity_class_listby_class_group);
      sKeys.put("layout/activity_digitalsummary_0", R.layout.activity_digitalsummary);
      sKeys.put("layout/activity_evaluation_0", R.layout.activity_evaluation);
      sKeys.put("layout/activity_events_0", R.layout.activity_events);
      sKeys.put("layout/activity_inbox_0", R.layout.activity_inbox);
      sKeys.put("layout/activity_l_m_s_0", R.layout.activity_l_m_s);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_l_m_s_subject_0", R.layout.activity_main_l_m_s_subject);
      sKeys.put("layout/activity_new_class_group_attendance_0", R.layout.activity_new_class_group_attendance);
      sKeys.put("layout/activity_news_0", R.layout.activity_news);
      sKeys.put("layout/activity_news_details_0", R.layout.activity_news_details);
      sKeys.put("layout/activity_social_feed_0", R.layout.activity_social_feed);
      sKeys.put("layout/activity_subject_detail_list_0", R.layout.activity_subject_detail_list);
      sKeys.put("layout/activity_visitor_0", R.layout.activity_visitor);
      sKeys.put("layout/activity_visitors_info_0", R.layout.activity_visitors_info);
      sKeys.put("layout/activity_visitors_list_0", R.layout.activity_visitors_list);
      sKeys.put("layout/add_leave_0", R.layout.add_leave);
      sKeys.put("layout/evalution_list_0", R.layout.evalution_list);
      sKeys.put("layout/event_list_item_0", R.layout.event_list_item);
      sKeys.put("layout/fragment_applicant_0", R.layout.fragment_applicant);
      sKeys.put("layout/fragment_book_category_0", R.layout.fragment_book_category);
      sKeys.put("layout/fragment_book_request_0", R.layout.fragment_book_request);
      sKeys.put("layout/fragment_call_0", R.layout.fragment_call);
      sKeys.put("layout/fragment_chart_0", R.layout.fragment_chart);
      sKeys.put("layout/fragment_issued_list_0", R.layout.fragment_issued_list);
      sKeys.put("layout/fragment_parent_message_0", R.layout.fragment_parent_message);
      sKeys.put("layout/fragment_student_profile_data_0", R.layout.fragment_student_profile_data);
      sKeys.put("layout/fragment_teachers_new_0", R.layout.fragment_teachers_new);
      sKeys.put("layout/hrm_listing_0", R.layout.hrm_listing);
      sKeys.put("layout/journal_for_student_0", R.layout.journal_for_student);
      sKeys.put("layout/leave_list_item_0", R.layout.leave_list_item);
      sKeys.put("layout/list_group_0", R.layout.list_group);
      sKeys.put("layout/list_item_0", R.layout.list_item);
      sKeys.put("layout/row_class_list_0", R.layout.row_class_list);
      sKeys.put("layout/row_classgroup_list_0", R.layout.row_classgroup_list);
      sKeys.put("layout/school_profile_0", R.layout.school_profile);
      sKeys.put("layout/school_profile_attendacne_0", R.layout.school_profile_attendacne);
      // The only key with the "layout-v21/" prefix, matching the string that case 39 tests.
      sKeys.put("layout-v21/school_profile_digital_summary_0", R.layout.school_profile_digital_summary);
      sKeys.put("layout/show_student_list_0", R.layout.show_student_list);
      sKeys.put("layout/t_class_listing_timetable_0", R.layout.t_class_listing_timetable);
      sKeys.put("layout/t_new_activity_class_timetable_0", R.layout.t_new_activity_class_timetable);
      sKeys.put("layout/teacher_class_list_0", R.layout.teacher_class_list);
      sKeys.put("layout/teacher_class_list_principal_0", R.layout.teacher_class_list_principal);
      // HashMap.put overwrites a repeated key without warning, so each tag string must appear only
      // once.
      sKeys.put("layout/visitors_list_item_0", R.layout.visitors_list_item);
    }
  }
}
