/*
 * Holds direct references to the views of the activity_profile_form layout, so callers can reach
 * them without repeated id lookups. Callers get an instance from inflate, which inflates the
 * layout and passes its root to bind, or from bind on a root that is already inflated. bind looks
 * up each required id in a fixed order and wraps three included sub-layouts in their own binding
 * objects. Only then does it call the private constructor, so every field of a returned object is
 * non-null. If an id is absent, bind stops at that first one and throws a NullPointerException
 * naming the resource; the root must be a ConstraintLayout, because bind casts it to one.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanlenor.valuetainment.R;

/**
 * Implements ViewBinding, whose one required method is getRoot. Instances have no setters and
 * every field is final, so a binding keeps pointing at the views of the one root it was built from
 * for its whole life.
 */
public final class ActivityProfileFormBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its ConstraintLayout type is what lets getRoot
   * narrow its return type from View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field from here on is final and assigned exactly once in the constructor,
   * from the value bind found under the same root. It therefore always refers to a view inside
   * this binding's own hierarchy, and it is never null once the object exists.
   */
  @NonNull
  public final TextView bioErrorText;

  @NonNull
  public final LinearLayout biographyLayout;

  /**
   * Typed MaterialCardView rather than a button, so it offers no button-specific API. Click
   * handling goes through the ordinary View listener methods.
   */
  @NonNull
  public final MaterialCardView btnChangeImage;

  @NonNull
  public final MaterialButton btnSaveProfile;

  @NonNull
  public final MaterialButton btnSkip;

  /**
   * An appcompat LinearLayoutCompat rather than the platform LinearLayout used for
   * biographyLayout. The two types are not interchangeable without a cast.
   */
  @NonNull
  public final LinearLayoutCompat buttonsLayout;

  @NonNull
  public final TextView bylineErrorText;

  /**
   * A plain androidx CardView, unlike btnChangeImage, which is a MaterialCardView. Material-only
   * card styling calls are not available on this reference.
   */
  @NonNull
  public final CardView cardViewProfileImageContainer;

  @NonNull
  public final TextView categoryErrorText;

  @NonNull
  public final TextView cityErrorText;

  @NonNull
  public final TextView cityLabel;

  /**
   * Refers to the same object as the private rootView. bind fills it by casting the root rather
   * than by looking up an id, so any change made through constraintContainer is a change to the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout constraintContainer;

  /**
   * A separate ConstraintLayout that bind finds by id somewhere below the root. It is not the
   * root, even though its type matches constraintContainer's.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView countryErrorText;

  @NonNull
  public final TextView countryLabel;

  @NonNull
  public final TextView countryPhoneCodeTv;

  @NonNull
  public final TextView dateOfBirthErrorText;

  @NonNull
  public final TextView dateOfBirthLabel;

  @NonNull
  public final TextView dateOfBrithPrivateLabel;

  /**
   * The divider fields are typed as plain View, so without a cast only View-level operations such
   * as visibility or background changes apply to them.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View dividerCategoryBio;

  @NonNull
  public final View dividerProfileVerification;

  @NonNull
  public final View dividerTextAnswer;

  @NonNull
  public final View dividerVideoAnswer;

  @NonNull
  public final View dividerZipCodeCategory;

  /**
   * The byline and question inputs are TextInputEditText. bind finds each by its own id, and
   * nothing in this class ties an edit field to any TextInputLayout or error text; that pairing
   * lives only in the layout.
   */
  @NonNull
  public final TextInputEditText editByline;

  @NonNull
  public final TextInputEditText editQues1;

  @NonNull
  public final TextInputEditText editQues2;

  @NonNull
  public final TextInputEditText editQues3;

  @NonNull
  public final TextInputEditText editQues4;

  @NonNull
  public final TextInputEditText editQues5;

  @NonNull
  public final TextInputEditText editTextCity;

  @NonNull
  public final TextInputEditText editTextCountry;

  @NonNull
  public final TextInputEditText editTextDateOfBirth;

  @NonNull
  public final TextInputEditText editTextGender;

  @NonNull
  public final TextInputEditText editTextLastName;

  @NonNull
  public final TextInputEditText editTextName;

  /**
   * Typed as plain EditText rather than TextInputEditText. A caller holding this field can use
   * only EditText methods unless it checks and casts the actual view class.
   */
  @NonNull
  public final EditText editTextPhoneNumber;

  /**
   * Like editTextPhoneNumber, this is a plain EditText reference, so code written for the
   * TextInputEditText fields cannot take it without a change of parameter type.
   */
  @NonNull
  public final EditText editTextPostBiography;

  @NonNull
  public final TextInputEditText editTextZipCode;

  /**
   * Error texts are separate TextViews held next to the inputs. Showing or hiding them is entirely
   * up to the calling code; this class never changes their text or visibility.
   */
  @NonNull
  public final TextView faq1ErrorText;

  @NonNull
  public final TextView faq2ErrorText;

  @NonNull
  public final TextView firstNameLabel;

  @NonNull
  public final TextView genderErrorText;

  @NonNull
  public final TextView genderLabel;

  @NonNull
  public final TextView genderPrivateLabel;

  /**
   * The Group fields are ConstraintLayout helpers that draw nothing themselves. A Group references
   * other views by id, and setting its visibility applies to every view it references, so one call
   * can show or hide a whole section of the form.
   */
  @NonNull
  public final Group groupBecomeExpertFields;

  @NonNull
  public final Group groupBiography;

  @NonNull
  public final Group groupByline;

  @NonNull
  public final Group groupCategory;

  @NonNull
  public final Group groupDelete;

  @NonNull
  public final Group groupFaq;

  @NonNull
  public final Group groupRatesAvailability;

  @NonNull
  public final Group groupVerification;

  @NonNull
  public final TextView imageErrorText;

  /**
   * A plain ImageView, distinct from imageViewProfile, which is a ShapeableImageView. The two
   * references cannot be swapped without a type change.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewBack;

  /**
   * A ShapeableImageView, so its outline shape can be set in code through the Material shape
   * appearance API, which plain ImageView fields here do not have.
   */
  @NonNull
  public final ShapeableImageView imageViewProfile;

  @NonNull
  public final TextView lastNameErrorText;

  @NonNull
  public final TextView lastNameLabel;

  @NonNull
  public final View lineDelete;

  @NonNull
  public final TextView nameErrorText;

  @NonNull
  public final TextView phoneNumberLabel;

  @NonNull
  public final TextView phonePrivateLabel;

  /**
   * This binding only holds the reference to the RecyclerView and sets no adapter on it. List
   * contents appear only after the calling code supplies an adapter.
   */
  @NonNull
  public final RecyclerView rvSelectedCategories;

  /**
   * The NestedScrollView is found by id like any other view. Scrolling it, for example to bring an
   * error into view, is left to callers.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Typed as a binding for an included layout, not as a View. bind wraps the found view in
   * LayoutTextAudioAnswerBinding, so the included view itself is reached through
   * textAudioAnswer.getRoot().
   */
  @NonNull
  public final LayoutTextAudioAnswerBinding textAudioAnswer;

  /**
   * The TextInputLayout fields are containers around input fields, and bind finds each
   * independently of the TextInputEditText it holds. Error messages set on a layout are separate
   * from the standalone error TextViews such as cityErrorText.
   */
  @NonNull
  public final TextInputLayout textInputLayoutCity;

  @NonNull
  public final TextInputLayout textInputLayoutCountry;

  @NonNull
  public final TextInputLayout textInputLayoutDateOfBirth;

  @NonNull
  public final TextInputLayout textInputLayoutGender;

  @NonNull
  public final TextInputLayout textInputLayoutLastName;

  @NonNull
  public final TextInputLayout textInputLayoutName;

  @NonNull
  public final TextInputLayout textInputLayoutZipCode;

  /**
   * A standalone TextView found by id. Nothing in this class updates it as text changes in
   * editTextPostBiography; any counting is done elsewhere.
   */
  @NonNull
  public final TextView textViewBiographyCharactersCounter;

  @NonNull
  public final TextView textViewBiographyTitle;

  @NonNull
  public final TextView textViewDeleteAccount;

  @NonNull
  public final TextView textViewPhoneNumberError;

  @NonNull
  public final TextView textViewProfile;

  @NonNull
  public final TextView textViewTopCategories;

  @NonNull
  public final TextView textViewUpdateCategories;

  @NonNull
  public final TextView tvFreqQues;

  @NonNull
  public final TextView tvHeaderbyline;

  @NonNull
  public final TextView tvProfileVerification;

  /**
   * Typed TextInputLayout, a container that wraps an input field, not a TextView. Entered text is
   * read from or written to the edit field inside it, not to this layout.
   */
  @NonNull
  public final TextInputLayout tvQues1InputName;

  @NonNull
  public final TextInputLayout tvQues2InputName;

  @NonNull
  public final TextInputLayout tvQues3InputName;

  @NonNull
  public final TextInputLayout tvQues4InputName;

  @NonNull
  public final TextInputLayout tvQues5InputName;

  @NonNull
  public final TextView tvQuesHint;

  @NonNull
  public final TextView tvQuestion1Title;

  @NonNull
  public final TextView tvQuestion2Title;

  @NonNull
  public final TextView tvQuestion3Subtitle;

  @NonNull
  public final TextView tvQuestion3Title;

  @NonNull
  public final TextView tvQuestion4Subtitle;

  @NonNull
  public final TextView tvQuestion4Title;

  @NonNull
  public final TextView tvQuestion5Subtitle;

  @NonNull
  public final TextView tvQuestion5Title;

  @NonNull
  public final TextView tvRatesDesc;

  @NonNull
  public final TextView tvRatesHeader;

  @NonNull
  public final TextView tvVerificationDesc;

  /**
   * Also a TextInputLayout container despite sitting among TextView fields. Text access goes
   * through the edit field it wraps.
   */
  @NonNull
  public final TextInputLayout tvbyline;

  /**
   * A nested binding of type LayoutVideoAnswerBinding, built by bind from the view with id
   * video_answer. Its own views are reached through this object rather than by fresh lookups.
   */
  @NonNull
  public final LayoutVideoAnswerBinding videoAnswer;

  /**
   * A nested binding of type LayoutCallAnswerBinding, built by bind from the view with id
   * video_call_answer. Note that its type name and its id differ in wording.
   */
  @NonNull
  public final LayoutCallAnswerBinding videoCallAnswer;

  /**
   * The view_open fields are plain View. bind accepts any view class with these ids, and only View
   * methods such as click listeners apply without a cast.
   */
  @NonNull
  public final View viewOpenCalendar;

  @NonNull
  public final View viewOpenCountries;

  @NonNull
  public final View viewOpenGenders;

  @NonNull
  public final View viewOpenPhoneCountry;

  /**
   * Another plain View reference. Like the dividers, it is looked up only for its presence and
   * offers no typed API.
   */
  @NonNull
  public final View viewUnderline;

  @NonNull
  public final TextView zipCodeErrorText;

  @NonNull
  public final TextView zipCodeLabel;

  @NonNull
  public final TextView zipcodePrivateLabel;

  /**
   * Private, so bind is the only way to create an instance. It receives every view already
   * resolved and only stores them, doing no lookups or null checks of its own. Its parameter order
   * must match the argument order of bind's final call one for one: many parameters share a type,
   * so a swap would still compile but wire the wrong view into a field.
   */
  private ActivityProfileFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bioErrorText, @NonNull LinearLayout biographyLayout,
      @NonNull MaterialCardView btnChangeImage, @NonNull MaterialButton btnSaveProfile,
      @NonNull MaterialButton btnSkip, @NonNull LinearLayoutCompat buttonsLayout,
      @NonNull TextView bylineErrorText, @NonNull CardView cardViewProfileImageContainer,
      @NonNull TextView categoryErrorText, @NonNull TextView cityErrorText,
      @NonNull TextView cityLabel, @NonNull ConstraintLayout constraintContainer,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView countryErrorText,
      @NonNull TextView countryLabel, @NonNull TextView countryPhoneCodeTv,
      @NonNull TextView dateOfBirthErrorText, @NonNull TextView dateOfBirthLabel,
      @NonNull TextView dateOfBrithPrivateLabel, @NonNull View divider, @NonNull View divider1,
      @NonNull View divider2, @NonNull View dividerCategoryBio,
      @NonNull View dividerProfileVerification, @NonNull View dividerTextAnswer,
      @NonNull View dividerVideoAnswer, @NonNull View dividerZipCodeCategory,
      @NonNull TextInputEditText editByline, @NonNull TextInputEditText editQues1,
      @NonNull TextInputEditText editQues2, @NonNull TextInputEditText editQues3,
      @NonNull TextInputEditText editQues4, @NonNull TextInputEditText editQues5,
      @NonNull TextInputEditText editTextCity, @NonNull TextInputEditText editTextCountry,
      @NonNull TextInputEditText editTextDateOfBirth, @NonNull TextInputEditText editTextGender,
      @NonNull TextInputEditText editTextLastName, @NonNull TextInputEditText editTextName,
      @NonNull EditText editTextPhoneNumber, @NonNull EditText editTextPostBiography,
      @NonNull TextInputEditText editTextZipCode, @NonNull TextView faq1ErrorText,
      @NonNull TextView faq2ErrorText, @NonNull TextView firstNameLabel,
      @NonNull TextView genderErrorText, @NonNull TextView genderLabel,
      @NonNull TextView genderPrivateLabel, @NonNull Group groupBecomeExpertFields,
      @NonNull Group groupBiography, @NonNull Group groupByline, @NonNull Group groupCategory,
      @NonNull Group groupDelete, @NonNull Group groupFaq, @NonNull Group groupRatesAvailability,
      @NonNull Group groupVerification, @NonNull TextView imageErrorText,
      @NonNull ImageView imageView, @NonNull ImageView imageViewBack,
      @NonNull ShapeableImageView imageViewProfile, @NonNull TextView lastNameErrorText,
      @NonNull TextView lastNameLabel, @NonNull View lineDelete, @NonNull TextView nameErrorText,
      @NonNull TextView phoneNumberLabel, @NonNull TextView phonePrivateLabel,
      @NonNull RecyclerView rvSelectedCategories, @NonNull NestedScrollView scrollView,
      @NonNull LayoutTextAudioAnswerBinding textAudioAnswer,
      @NonNull TextInputLayout textInputLayoutCity, @NonNull TextInputLayout textInputLayoutCountry,
      @NonNull TextInputLayout textInputLayoutDateOfBirth,
      @NonNull TextInputLayout textInputLayoutGender,
      @NonNull TextInputLayout textInputLayoutLastName, @NonNull TextInputLayout textInputLayoutName,
      @NonNull TextInputLayout textInputLayoutZipCode,
      @NonNull TextView textViewBiographyCharactersCounter,
      @NonNull TextView textViewBiographyTitle, @NonNull TextView textViewDeleteAccount,
      @NonNull TextView textViewPhoneNumberError, @NonNull TextView textViewProfile,
      @NonNull TextView textViewTopCategories, @NonNull TextView textViewUpdateCategories,
      @NonNull TextView tvFreqQues, @NonNull TextView tvHeaderbyline,
      @NonNull TextView tvProfileVerification, @NonNull TextInputLayout tvQues1InputName,
      @NonNull TextInputLayout tvQues2InputName, @NonNull TextInputLayout tvQues3InputName,
      @NonNull TextInputLayout tvQues4InputName, @NonNull TextInputLayout tvQues5InputName,
      @NonNull TextView tvQuesHint, @NonNull TextView tvQuestion1Title,
      @NonNull TextView tvQuestion2Title, @NonNull TextView tvQuestion3Subtitle,
      @NonNull TextView tvQuestion3Title, @NonNull TextView tvQuestion4Subtitle,
      @NonNull TextView tvQuestion4Title, @NonNull TextView tvQuestion5Subtitle,
      @NonNull TextView tvQuestion5Title, @NonNull TextView tvRatesDesc,
      @NonNull TextView tvRatesHeader, @NonNull TextView tvVerificationDesc,
      @NonNull TextInputLayout tvbyline, @NonNull LayoutVideoAnswerBinding videoAnswer,
      @NonNull LayoutCallAnswerBinding videoCallAnswer, @NonNull View viewOpenCalendar,
      @NonNull View viewOpenCountries, @NonNull View viewOpenGenders,
      @NonNull View viewOpenPhoneCountry, @NonNull View viewUnderline,
      @NonNull TextView zipCodeErrorText, @NonNull TextView zipCodeLabel,
      @NonNull TextView zipcodePrivateLabel) {
    // The root is stored privately. The same object also arrives as constraintContainer, because
    // bind passes the root in both positions.
    this.rootView = rootView;
    this.bioErrorText = bioErrorText;
    this.biographyLayout = biographyLayout;
    this.btnChangeImage = btnChangeImage;
    this.btnSaveProfile = btnSaveProfile;
    this.btnSkip = btnSkip;
    this.buttonsLayout = buttonsLayout;
    this.bylineErrorText = bylineErrorText;
    this.cardViewProfileImageContainer = cardViewProfileImageContainer;
    this.categoryErrorText = categoryErrorText;
    this.cityErrorText = cityErrorText;
    this.cityLabel = cityLabel;
    // After this assignment, constraintContainer and rootView are the same ConstraintLayout
    // instance.
    this.constraintContainer = constraintContainer;
    this.constraintLayout = constraintLayout;
    this.countryErrorText = countryErrorText;
    this.countryLabel = countryLabel;
    this.countryPhoneCodeTv = countryPhoneCodeTv;
    this.dateOfBirthErrorText = dateOfBirthErrorText;
    this.dateOfBirthLabel = dateOfBirthLabel;
    this.dateOfBrithPrivateLabel = dateOfBrithPrivateLabel;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.dividerCategoryBio = dividerCategoryBio;
    this.dividerProfileVerification = dividerProfileVerification;
    this.dividerTextAnswer = dividerTextAnswer;
    this.dividerVideoAnswer = dividerVideoAnswer;
    this.dividerZipCodeCategory = dividerZipCodeCategory;
    this.editByline = editByline;
    this.editQues1 = editQues1;
    this.editQues2 = editQues2;
    this.editQues3 = editQues3;
    this.editQues4 = editQues4;
    this.editQues5 = editQues5;
    this.editTextCity = editTextCity;
    this.editTextCountry = editTextCountry;
    this.editTextDateOfBirth = editTextDateOfBirth;
    this.editTextGender = editTextGender;
    this.editTextLastName = editTextLastName;
    this.editTextName = editTextName;
    this.editTextPhoneNumber = editTextPhoneNumber;
    this.editTextPostBiography = editTextPostBiography;
    this.editTextZipCode = editTextZipCode;
    this.faq1ErrorText = faq1ErrorText;
    this.faq2ErrorText = faq2ErrorText;
    this.firstNameLabel = firstNameLabel;
    this.genderErrorText = genderErrorText;
    this.genderLabel = genderLabel;
    this.genderPrivateLabel = genderPrivateLabel;
    this.groupBecomeExpertFields = groupBecomeExpertFields;
    this.groupBiography = groupBiography;
    this.groupByline = groupByline;
    this.groupCategory = groupCategory;
    this.groupDelete = groupDelete;
    this.groupFaq = groupFaq;
    this.groupRatesAvailability = groupRatesAvailability;
    this.groupVerification = groupVerification;
    this.imageErrorText = imageErrorText;
    this.imageView = imageView;
    this.imageViewBack = imageViewBack;
    this.imageViewProfile = imageViewProfile;
    this.lastNameErrorText = lastNameErrorText;
    this.lastNameLabel = lastNameLabel;
    this.lineDelete = lineDelete;
    this.nameErrorText = nameErrorText;
    this.phoneNumberLabel = phoneNumberLabel;
    this.phonePrivateLabel = phonePrivateLabel;
    this.rvSelectedCategories = rvSelectedCategories;
    this.scrollView = scrollView;
    // Stores the nested binding object, not the included view. The same holds for videoAnswer and
    // videoCallAnswer further down.
    this.textAudioAnswer = textAudioAnswer;
    this.textInputLayoutCity = textInputLayoutCity;
    this.textInputLayoutCountry = textInputLayoutCountry;
    this.textInputLayoutDateOfBirth = textInputLayoutDateOfBirth;
    this.textInputLayoutGender = textInputLayoutGender;
    this.textInputLayoutLastName = textInputLayoutLastName;
    this.textInputLayoutName = textInputLayoutName;
    this.textInputLayoutZipCode = textInputLayoutZipCode;
    this.textViewBiographyCharactersCounter = textViewBiographyCharactersCounter;
    this.textViewBiographyTitle = textViewBiographyTitle;
    this.textViewDeleteAccount = textViewDeleteAccount;
    this.textViewPhoneNumberError = textViewPhoneNumberError;
    this.textViewProfile = textViewProfile;
    this.textViewTopCategories = textViewTopCategories;
    this.textViewUpdateCategories = textViewUpdateCategories;
    this.tvFreqQues = tvFreqQues;
    this.tvHeaderbyline = tvHeaderbyline;
    this.tvProfileVerification = tvProfileVerification;
    this.tvQues1InputName = tvQues1InputName;
    this.tvQues2InputName = tvQues2InputName;
    this.tvQues3InputName = tvQues3InputName;
    this.tvQues4InputName = tvQues4InputName;
    this.tvQues5InputName = tvQues5InputName;
    this.tvQuesHint = tvQuesHint;
    this.tvQuestion1Title = tvQuestion1Title;
    this.tvQuestion2Title = tvQuestion2Title;
    this.tvQuestion3Subtitle = tvQuestion3Subtitle;
    this.tvQuestion3Title = tvQuestion3Title;
    this.tvQuestion4Subtitle = tvQuestion4Subtitle;
    this.tvQuestion4Title = tvQuestion4Title;
    this.tvQuestion5Subtitle = tvQuestion5Subtitle;
    this.tvQuestion5Title = tvQuestion5Title;
    this.tvRatesDesc = tvRatesDesc;
    this.tvRatesHeader = tvRatesHeader;
    this.tvVerificationDesc = tvVerificationDesc;
    this.tvbyline = tvbyline;
    this.videoAnswer = videoAnswer;
    this.videoCallAnswer = videoCallAnswer;
    this.viewOpenCalendar = viewOpenCalendar;
    this.viewOpenCountries = viewOpenCountries;
    this.viewOpenGenders = viewOpenGenders;
    this.viewOpenPhoneCountry = viewOpenPhoneCountry;
    this.viewUnderline = viewUnderline;
    this.zipCodeErrorText = zipCodeErrorText;
    this.zipCodeLabel = zipCodeLabel;
    this.zipcodePrivateLabel = zipcodePrivateLabel;
  }

  /**
   * Returns the top view of the layout, which an owner attaches or displays. Narrowing the return
   * type to ConstraintLayout lets callers use ConstraintLayout methods on it without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form for when no parent exists yet. Passing null and false means the root gets no layout
   * parameters from a parent and is attached nowhere, so the caller must place getRoot() itself,
   * for example with setContentView.
   */
  @NonNull
  public static ActivityProfileFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it to parent, and then resolves all views through
   * bind. parent may be null only when attachToParent is false; with a parent and false, the root
   * gets layout parameters suited to that parent but is not added to it.
   */
  @NonNull
  public static ActivityProfileFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. parent is still
    // passed so the root's layout parameters match the parent's type, and attaching is done by
    // hand below. Because this is a fresh inflation, every call yields new view objects, never
    // views shared with an earlier binding.
    View root = inflater.inflate(R.layout.activity_profile_form, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly with no check.
    if (attachToParent) {
      // The root is attached before bind runs. If bind then throws for a missing view, the root
      // stays attached to parent.
      parent.addView(root);
    }
    // Hands the inflated root to bind, so inflate and bind share one lookup and failure path.
    return bind(root);
  }

  /**
   * Walks the required ids in a fixed order inside the labelled block missingId. The first lookup
   * that returns null breaks out of the block, which skips the constructor call and falls through
   * to the throw at the end. Each lookup writes its id into id before searching, so after a break
   * id still names the missing view. Example: if every view up to btn_skip is found but
   * buttonsLayout is absent, id holds R.id.buttonsLayout at the break and the exception names that
   * resource.
   */
  @NonNull
  public static ActivityProfileFormBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its last value survives a break and can be read when
    // building the error message.
    int id;
    // A Java labelled block, not a loop. break missingId leaves it once, and a pass with no
    // missing view always ends in the return inside it, so the code after the block runs only when
    // a view is missing.
    missingId: {
      // ViewBindings.findChildViewById searches the views under rootView and returns null when
      // none has the id. Its generic return lets the result be assigned straight to TextView, so a
      // view with the right id but an unrelated class fails here with ClassCastException, not
      // through the missing-id path.
      id = R.id.bio_error_text;
      TextView bioErrorText = ViewBindings.findChildViewById(rootView, id);
      if (bioErrorText == null) {
        break missingId;
      }

      // Lookups run strictly in the order written, and only the first missing id is ever reported.
      // A layout missing several views therefore surfaces them one at a time, in this order.
      id = R.id.biographyLayout;
      LinearLayout biographyLayout = ViewBindings.findChildViewById(rootView, id);
      if (biographyLayout == null) {
        break missingId;
      }

      // The id must belong to a MaterialCardView or a subclass of it. A different view class
      // carrying this id would make the assignment throw instead of breaking out of the block.
      id = R.id.btn_change_image;
      MaterialCardView btnChangeImage = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeImage == null) {
        break missingId;
      }

      id = R.id.btn_save_profile;
      MaterialButton btnSaveProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveProfile == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      MaterialButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayoutCompat buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.byline_error_text;
      TextView bylineErrorText = ViewBindings.findChildViewById(rootView, id);
      if (bylineErrorText == null) {
        break missingId;
      }

      id = R.id.card_view_profile_image_container;
      CardView cardViewProfileImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewProfileImageContainer == null) {
        break missingId;
      }

      id = R.id.category_error_text;
      TextView categoryErrorText = ViewBindings.findChildViewById(rootView, id);
      if (categoryErrorText == null) {
        break missingId;
      }

      id = R.id.city_error_text;
      TextView cityErrorText = ViewBindings.findChildViewById(rootView, id);
      if (cityErrorText == null) {
        break missingId;
      }

      id = R.id.city_label;
      TextView cityLabel = ViewBindings.findChildViewById(rootView, id);
      if (cityLabel == null) {
        break missingId;
      }

      // Taken from the root by cast, with no id lookup and no null check. If the root is not a
      // ConstraintLayout, this throws ClassCastException here, before any of the later lookups
      // run.
      ConstraintLayout constraintContainer = (ConstraintLayout) rootView;

      // Found by id beneath the root, so it is a different object from constraintContainer even
      // though both are ConstraintLayout.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.country_error_text;
      TextView countryErrorText = ViewBindings.findChildViewById(rootView, id);
      if (countryErrorText == null) {
        break missingId;
      }

      id = R.id.country_label;
      TextView countryLabel = ViewBindings.findChildViewById(rootView, id);
      if (countryLabel == null) {
        break missingId;
      }

      id = R.id.countryPhoneCodeTv;
      TextView countryPhoneCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (countryPhoneCodeTv == null) {
        break missingId;
      }

      id = R.id.date_of_birth_error_text;
      TextView dateOfBirthErrorText = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthErrorText == null) {
        break missingId;
      }

      id = R.id.date_of_birth_label;
      TextView dateOfBirthLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthLabel == null) {
        break missingId;
      }

      id = R.id.date_of_brith_private_label;
      TextView dateOfBrithPrivateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBrithPrivateLabel == null) {
        break missingId;
      }

      // The dividers are looked up as plain View, so any view class carrying these ids satisfies
      // the check. Only a missing id, never a type mismatch, can fail them.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_category_bio;
      View dividerCategoryBio = ViewBindings.findChildViewById(rootView, id);
      if (dividerCategoryBio == null) {
        break missingId;
      }

      id = R.id.divider_profile_verification;
      View dividerProfileVerification = ViewBindings.findChildViewById(rootView, id);
      if (dividerProfileVerification == null) {
        break missingId;
      }

      id = R.id.divider_text_answer;
      View dividerTextAnswer = ViewBindings.findChildViewById(rootView, id);
      if (dividerTextAnswer == null) {
        break missingId;
      }

      id = R.id.divider_video_answer;
      View dividerVideoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (dividerVideoAnswer == null) {
        break missingId;
      }

      id = R.id.divider_zip_code_category;
      View dividerZipCodeCategory = ViewBindings.findChildViewById(rootView, id);
      if (dividerZipCodeCategory == null) {
        break missingId;
      }

      id = R.id.edit_byline;
      TextInputEditText editByline = ViewBindings.findChildViewById(rootView, id);
      if (editByline == null) {
        break missingId;
      }

      // The five question inputs are each a separate required lookup. A layout that dropped any
      // one of them would fail bind at that point, even if the calling code never touched it.
      id = R.id.edit_ques1;
      TextInputEditText editQues1 = ViewBindings.findChildViewById(rootView, id);
      if (editQues1 == null) {
        break missingId;
      }

      id = R.id.edit_ques2;
      TextInputEditText editQues2 = ViewBindings.findChildViewById(rootView, id);
      if (editQues2 == null) {
        break missingId;
      }

      id = R.id.edit_ques3;
      TextInputEditText editQues3 = ViewBindings.findChildViewById(rootView, id);
      if (editQues3 == null) {
        break missingId;
      }

      id = R.id.edit_ques4;
      TextInputEditText editQues4 = ViewBindings.findChildViewById(rootView, id);
      if (editQues4 == null) {
        break missingId;
      }

      id = R.id.edit_ques5;
      TextInputEditText editQues5 = ViewBindings.findChildViewById(rootView, id);
      if (editQues5 == null) {
        break missingId;
      }

      id = R.id.edit_text_city;
      TextInputEditText editTextCity = ViewBindings.findChildViewById(rootView, id);
      if (editTextCity == null) {
        break missingId;
      }

      id = R.id.edit_text_country;
      TextInputEditText editTextCountry = ViewBindings.findChildViewById(rootView, id);
      if (editTextCountry == null) {
        break missingId;
      }

      id = R.id.edit_text_date_of_birth;
      TextInputEditText editTextDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (editTextDateOfBirth == null) {
        break missingId;
      }

      id = R.id.edit_text_gender;
      TextInputEditText editTextGender = ViewBindings.findChildViewById(rootView, id);
      if (editTextGender == null) {
        break missingId;
      }

      id = R.id.edit_text_last_name;
      TextInputEditText editTextLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = R.id.edit_text_name;
      TextInputEditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      // Looked up as EditText, so a TextInputEditText or any other EditText subclass with this id
      // is accepted. Code reading this field sees only the EditText type.
      id = R.id.edit_text_phone_number;
      EditText editTextPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneNumber == null) {
        break missingId;
      }

      id = R.id.edit_text_post_biography;
      EditText editTextPostBiography = ViewBindings.findChildViewById(rootView, id);
      if (editTextPostBiography == null) {
        break missingId;
      }

      id = R.id.edit_text_zip_code;
      TextInputEditText editTextZipCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextZipCode == null) {
        break missingId;
      }

      id = R.id.faq1_error_text;
      TextView faq1ErrorText = ViewBindings.findChildViewById(rootView, id);
      if (faq1ErrorText == null) {
        break missingId;
      }

      id = R.id.faq2_error_text;
      TextView faq2ErrorText = ViewBindings.findChildViewById(rootView, id);
      if (faq2ErrorText == null) {
        break missingId;
      }

      id = R.id.first_name_label;
      TextView firstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLabel == null) {
        break missingId;
      }

      id = R.id.gender_error_text;
      TextView genderErrorText = ViewBindings.findChildViewById(rootView, id);
      if (genderErrorText == null) {
        break missingId;
      }

      id = R.id.gender_label;
      TextView genderLabel = ViewBindings.findChildViewById(rootView, id);
      if (genderLabel == null) {
        break missingId;
      }

      id = R.id.gender_private_label;
      TextView genderPrivateLabel = ViewBindings.findChildViewById(rootView, id);
      if (genderPrivateLabel == null) {
        break missingId;
      }

      // Groups are found like any other view. Finding them does not change any visibility; the
      // referenced views keep whatever state the layout or later code gives them.
      id = R.id.group_become_expert_fields;
      Group groupBecomeExpertFields = ViewBindings.findChildViewById(rootView, id);
      if (groupBecomeExpertFields == null) {
        break missingId;
      }

      id = R.id.group_biography;
      Group groupBiography = ViewBindings.findChildViewById(rootView, id);
      if (groupBiography == null) {
        break missingId;
      }

      id = R.id.group_byline;
      Group groupByline = ViewBindings.findChildViewById(rootView, id);
      if (groupByline == null) {
        break missingId;
      }

      id = R.id.group_category;
      Group groupCategory = ViewBindings.findChildViewById(rootView, id);
      if (groupCategory == null) {
        break missingId;
      }

      id = R.id.group_delete;
      Group groupDelete = ViewBindings.findChildViewById(rootView, id);
      if (groupDelete == null) {
        break missingId;
      }

      id = R.id.group_faq;
      Group groupFaq = ViewBindings.findChildViewById(rootView, id);
      if (groupFaq == null) {
        break missingId;
      }

      id = R.id.group_rates_availability;
      Group groupRatesAvailability = ViewBindings.findChildViewById(rootView, id);
      if (groupRatesAvailability == null) {
        break missingId;
      }

      id = R.id.group_verification;
      Group groupVerification = ViewBindings.findChildViewById(rootView, id);
      if (groupVerification == null) {
        break missingId;
      }

      id = R.id.image_error_text;
      TextView imageErrorText = ViewBindings.findChildViewById(rootView, id);
      if (imageErrorText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      // The view with this id must be a ShapeableImageView or a subclass. A plain ImageView here
      // would throw ClassCastException at this assignment.
      id = R.id.image_view_profile;
      ShapeableImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.last_name_error_text;
      TextView lastNameErrorText = ViewBindings.findChildViewById(rootView, id);
      if (lastNameErrorText == null) {
        break missingId;
      }

      id = R.id.last_name_label;
      TextView lastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLabel == null) {
        break missingId;
      }

      id = R.id.line_delete;
      View lineDelete = ViewBindings.findChildViewById(rootView, id);
      if (lineDelete == null) {
        break missingId;
      }

      id = R.id.name_error_text;
      TextView nameErrorText = ViewBindings.findChildViewById(rootView, id);
      if (nameErrorText == null) {
        break missingId;
      }

      id = R.id.phone_number_label;
      TextView phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLabel == null) {
        break missingId;
      }

      id = R.id.phone_private_label;
      TextView phonePrivateLabel = ViewBindings.findChildViewById(rootView, id);
      if (phonePrivateLabel == null) {
        break missingId;
      }

      // Only presence and type are checked here. Adapter and other list setup are left to the code
      // that owns this binding.
      id = R.id.rv_selected_categories;
      RecyclerView rvSelectedCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedCategories == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The included layout is first found as a plain View and null-checked like the others. It is
      // then passed to LayoutTextAudioAnswerBinding.bind, and the resulting binding object, not
      // the View, is what reaches the constructor.
      id = R.id.text_audio_answer;
      View textAudioAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textAudioAnswer == null) {
        break missingId;
      }
      // This nested bind call sits outside any break. Should it throw, its exception leaves this
      // method directly instead of going through the missing-id message below.
      LayoutTextAudioAnswerBinding binding_textAudioAnswer = LayoutTextAudioAnswerBinding.bind(textAudioAnswer);

      // The TextInputLayout lookups follow the same pattern. Each failing id is reported by its
      // own name, not by the name of the edit field it wraps.
      id = R.id.text_input_layout_city;
      TextInputLayout textInputLayoutCity = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCity == null) {
        break missingId;
      }

      id = R.id.text_input_layout_country;
      TextInputLayout textInputLayoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutCountry == null) {
        break missingId;
      }

      id = R.id.text_input_layout_date_of_birth;
      TextInputLayout textInputLayoutDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutDateOfBirth == null) {
        break missingId;
      }

      id = R.id.text_input_layout_gender;
      TextInputLayout textInputLayoutGender = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutGender == null) {
        break missingId;
      }

      id = R.id.text_input_layout_last_name;
      TextInputLayout textInputLayoutLastName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutLastName == null) {
        break missingId;
      }

      id = R.id.text_input_layout_name;
      TextInputLayout textInputLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutName == null) {
        break missingId;
      }

      id = R.id.text_input_layout_zip_code;
      TextInputLayout textInputLayoutZipCode = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutZipCode == null) {
        break missingId;
      }

      id = R.id.text_view_biography_characters_counter;
      TextView textViewBiographyCharactersCounter = ViewBindings.findChildViewById(rootView, id);
      if (textViewBiographyCharactersCounter == null) {
        break missingId;
      }

      id = R.id.text_view_biography_title;
      TextView textViewBiographyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBiographyTitle == null) {
        break missingId;
      }

      id = R.id.text_view_delete_account;
      TextView textViewDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (textViewDeleteAccount == null) {
        break missingId;
      }

      id = R.id.text_view_phone_number_error;
      TextView textViewPhoneNumberError = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhoneNumberError == null) {
        break missingId;
      }

      id = R.id.text_view_profile;
      TextView textViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfile == null) {
        break missingId;
      }

      id = R.id.text_view_top_categories;
      TextView textViewTopCategories = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopCategories == null) {
        break missingId;
      }

      id = R.id.text_view_update_categories;
      TextView textViewUpdateCategories = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdateCategories == null) {
        break missingId;
      }

      id = R.id.tv_freq_ques;
      TextView tvFreqQues = ViewBindings.findChildViewById(rootView, id);
      if (tvFreqQues == null) {
        break missingId;
      }

      id = R.id.tvHeaderbyline;
      TextView tvHeaderbyline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderbyline == null) {
        break missingId;
      }

      id = R.id.tv_profile_verification;
      TextView tvProfileVerification = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileVerification == null) {
        break missingId;
      }

      // Despite the tv prefix in these field names, the lookups expect TextInputLayout. A TextView
      // carrying one of these ids would cause a ClassCastException at assignment.
      id = R.id.tv_ques1_input_name;
      TextInputLayout tvQues1InputName = ViewBindings.findChildViewById(rootView, id);
      if (tvQues1InputName == null) {
        break missingId;
      }

      id = R.id.tv_ques2_input_name;
      TextInputLayout tvQues2InputName = ViewBindings.findChildViewById(rootView, id);
      if (tvQues2InputName == null) {
        break missingId;
      }

      id = R.id.tv_ques3_input_name;
      TextInputLayout tvQues3InputName = ViewBindings.findChildViewById(rootView, id);
      if (tvQues3InputName == null) {
        break missingId;
      }

      id = R.id.tv_ques4_input_name;
      TextInputLayout tvQues4InputName = ViewBindings.findChildViewById(rootView, id);
      if (tvQues4InputName == null) {
        break missingId;
      }

      id = R.id.tv_ques5_input_name;
      TextInputLayout tvQues5InputName = ViewBindings.findChildViewById(rootView, id);
      if (tvQues5InputName == null) {
        break missingId;
      }

      id = R.id.tv_ques_hint;
      TextView tvQuesHint = ViewBindings.findChildViewById(rootView, id);
      if (tvQuesHint == null) {
        break missingId;
      }

      id = R.id.tv_question1_title;
      TextView tvQuestion1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion1Title == null) {
        break missingId;
      }

      id = R.id.tv_question2_title;
      TextView tvQuestion2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion2Title == null) {
        break missingId;
      }

      id = R.id.tv_question3_subtitle;
      TextView tvQuestion3Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion3Subtitle == null) {
        break missingId;
      }

      id = R.id.tv_question3_title;
      TextView tvQuestion3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion3Title == null) {
        break missingId;
      }

      id = R.id.tv_question4_subtitle;
      TextView tvQuestion4Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion4Subtitle == null) {
        break missingId;
      }

      id = R.id.tv_question4_title;
      TextView tvQuestion4Title = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion4Title == null) {
        break missingId;
      }

      id = R.id.tv_question5_subtitle;
      TextView tvQuestion5Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion5Subtitle == null) {
        break missingId;
      }

      id = R.id.tv_question5_title;
      TextView tvQuestion5Title = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion5Title == null) {
        break missingId;
      }

      id = R.id.tv_rates_desc;
      TextView tvRatesDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRatesDesc == null) {
        break missingId;
      }

      id = R.id.tv_rates_header;
      TextView tvRatesHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvRatesHeader == null) {
        break missingId;
      }

      id = R.id.tv_verification_desc;
      TextView tvVerificationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationDesc == null) {
        break missingId;
      }

      // Expected to be a TextInputLayout, like the question containers above.
      id = R.id.tvbyline;
      TextInputLayout tvbyline = ViewBindings.findChildViewById(rootView, id);
      if (tvbyline == null) {
        break missingId;
      }

      // The second included layout, handled the same way as text_audio_answer: found as a View,
      // null-checked, then wrapped by its own binding type.
      id = R.id.video_answer;
      View videoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (videoAnswer == null) {
        break missingId;
      }
      // The wrapped binding, not the raw view, is what the constructor stores in videoAnswer.
      LayoutVideoAnswerBinding binding_videoAnswer = LayoutVideoAnswerBinding.bind(videoAnswer);

      // The third included layout. Its id, video_call_answer, and its binding type,
      // LayoutCallAnswerBinding, are both fixed here, so changing either one means changing this
      // call.
      id = R.id.video_call_answer;
      View videoCallAnswer = ViewBindings.findChildViewById(rootView, id);
      if (videoCallAnswer == null) {
        break missingId;
      }
      // As with the other nested bindings, an exception from this call bypasses the missing-id
      // message.
      LayoutCallAnswerBinding binding_videoCallAnswer = LayoutCallAnswerBinding.bind(videoCallAnswer);

      // The view_open lookups accept any View subclass, so only a missing id can fail them.
      id = R.id.view_open_calendar;
      View viewOpenCalendar = ViewBindings.findChildViewById(rootView, id);
      if (viewOpenCalendar == null) {
        break missingId;
      }

      id = R.id.view_open_countries;
      View viewOpenCountries = ViewBindings.findChildViewById(rootView, id);
      if (viewOpenCountries == null) {
        break missingId;
      }

      id = R.id.view_open_genders;
      View viewOpenGenders = ViewBindings.findChildViewById(rootView, id);
      if (viewOpenGenders == null) {
        break missingId;
      }

      id = R.id.view_open_phone_country;
      View viewOpenPhoneCountry = ViewBindings.findChildViewById(rootView, id);
      if (viewOpenPhoneCountry == null) {
        break missingId;
      }

      id = R.id.view_underline;
      View viewUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderline == null) {
        break missingId;
      }

      id = R.id.zip_code_error_text;
      TextView zipCodeErrorText = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeErrorText == null) {
        break missingId;
      }

      id = R.id.zip_code_label;
      TextView zipCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeLabel == null) {
        break missingId;
      }

      // This is the final check. Reaching the return below means every lookup succeeded, so every
      // constructor argument is non-null.
      id = R.id.zipcode_private_label;
      TextView zipcodePrivateLabel = ViewBindings.findChildViewById(rootView, id);
      if (zipcodePrivateLabel == null) {
        break missingId;
      }

      // Casts rootView again for the first argument, so the stored root and constraintContainer
      // end up as the same object. Arguments must follow the constructor's parameter order
      // exactly. The three included layouts are passed as binding_textAudioAnswer,
      // binding_videoAnswer and binding_videoCallAnswer in the positions of their fields.
      return new ActivityProfileFormBinding((ConstraintLayout) rootView, bioErrorText,
          biographyLayout, btnChangeImage, btnSaveProfile, btnSkip, buttonsLayout, bylineErrorText,
          cardViewProfileImageContainer, categoryErrorText, cityErrorText, cityLabel,
          constraintContainer, constraintLayout, countryErrorText, countryLabel, countryPhoneCodeTv,
          dateOfBirthErrorText, dateOfBirthLabel, dateOfBrithPrivateLabel, divider, divider1,
          divider2, dividerCategoryBio, dividerProfileVerification, dividerTextAnswer,
          dividerVideoAnswer, dividerZipCodeCategory, editByline, editQues1, editQues2, editQues3,
          editQues4, editQues5, editTextCity, editTextCountry, editTextDateOfBirth, editTextGender,
          editTextLastName, editTextName, editTextPhoneNumber, editTextPostBiography,
          editTextZipCode, faq1ErrorText, faq2ErrorText, firstNameLabel, genderErrorText,
          genderLabel, genderPrivateLabel, groupBecomeExpertFields, groupBiography, groupByline,
          groupCategory, groupDelete, groupFaq, groupRatesAvailability, groupVerification,
          imageErrorText, imageView, imageViewBack, imageViewProfile, lastNameErrorText,
          lastNameLabel, lineDelete, nameErrorText, phoneNumberLabel, phonePrivateLabel,
          rvSelectedCategories, scrollView, binding_textAudioAnswer, textInputLayoutCity,
          textInputLayoutCountry, textInputLayoutDateOfBirth, textInputLayoutGender,
          textInputLayoutLastName, textInputLayoutName, textInputLayoutZipCode,
          textViewBiographyCharactersCounter, textViewBiographyTitle, textViewDeleteAccount,
          textViewPhoneNumberError, textViewProfile, textViewTopCategories,
          textViewUpdateCategories, tvFreqQues, tvHeaderbyline, tvProfileVerification,
          tvQues1InputName, tvQues2InputName, tvQues3InputName, tvQues4InputName, tvQues5InputName,
          tvQuesHint, tvQuestion1Title, tvQuestion2Title, tvQuestion3Subtitle, tvQuestion3Title,
          tvQuestion4Subtitle, tvQuestion4Title, tvQuestion5Subtitle, tvQuestion5Title,
          tvRatesDesc, tvRatesHeader, tvVerificationDesc, tvbyline, binding_videoAnswer,
          binding_videoCallAnswer, viewOpenCalendar, viewOpenCountries, viewOpenGenders,
          viewOpenPhoneCountry, viewUnderline, zipCodeErrorText, zipCodeLabel, zipcodePrivateLabel);
    }
    // Reached only after a break, so id holds the failing lookup's id. getResourceName turns that
    // integer into a readable package:type/entry name, such as one ending in id/bio_error_text
    // when the first lookup fails. It throws Resources.NotFoundException itself if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message is the fixed prefix followed by
    // the resource name from getResourceName. Nothing is retried or defaulted, so a binding is
    // never returned with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
