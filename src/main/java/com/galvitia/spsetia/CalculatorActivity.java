/*
 * Runs a home-loan calculator screen. The user sets the property price, the down-payment percent,
 * the interest rate and the term through seek bars, tappable labels and input dialogs. The screen
 * then shows the monthly payment, its principal and interest parts, the totals and a
 * month-by-month amortization table. Each input goes through a setter that clamps the value,
 * stores it in a field and rewrites its label; the input handlers then call updateResults and
 * after it buildSchedule, and the arithmetic itself is done by InterestCalculator. Two pages share
 * one layout, and showPage and onBackPressed switch between them by changing view visibility.
 */
package com.galvitia.spsetia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import api.TasksCompletedView;

import com.galvitia.sp_setia.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

import utils.Helper;
import utils.InterestCalculator;

public class CalculatorActivity extends Activity {


	TextView propAmountDetail;
	TextView snpRatesText;
	TextView snpRates2Text;
	TextView stampDutyAmount;

	double amount;

	/**
	 * Term in years. setLoanYears keeps it at 5 or more and keeps loanMonths at loanYears·12, the
	 * month count passed to InterestCalculator.
	 */
	int loanYears;
	int loanMonths = 0;

	double propertyPrice;
	/**
	 * These are percent values, not fractions: 10.0 means 10% down and 6.85 means 6.85% a year.
	 * The setters receive them in hundredths and divide by 100.
	 */
	double downPaymentRate;
	/**
	 * Down payment in currency units, price·rate/100, refreshed by updateResults; for example
	 * 200,000 at 10% gives 20,000.
	 */
	double downPaymentAmount;
	double interestRate;

	/**
	 * Text forms of the rate and the down payment, written by setInterestRate and setDownPayment
	 * alongside the numeric fields.
	 */
	String interestRateText = "";
	String downPaymentText = "";
	double totalInterest;
	double totalPayment;

	/**
	 * Percent of the monthly payment that goes to principal, shown on the progress circle;
	 * updateResults overwrites the initial 50.
	 */
	int progress = 50;

	/**
	 * Holds what loanCalculator.monthlyRate returns for interestRate, and is fed to computeEmi.
	 */
	double monthlyFactor;
	double monthlyPayment;
	double monthlyInterest; //Average Monthly Interest


	/**
	 * Created once in initViews; the rate, payment and total arithmetic here all goes through it.
	 */
	InterestCalculator loanCalculator;

	/**
	 * Reused lists: buildSchedule clears and refills both on each call, and the adapters are built
	 * over these same lists.
	 */
	ArrayList<ScheduleRow> amortizationRows = new ArrayList<ScheduleRow>();
	ArrayList<ScheduleRow> headerRows = new ArrayList<ScheduleRow>();

	/**
	 * Reads the incoming price, sets the defaults, computes the first results and schedule, and
	 * then wires every listener on the screen.
	 */
	private void initViews() {

		this.snpRatesText = (TextView) findViewById(R.id.snp_rates_text);
		this.snpRates2Text = (TextView) findViewById(R.id.snp_rates2_text);
		this.propAmountDetail = (TextView) findViewById(R.id.cal_text_propamount_detail);


		this.stampDutyAmount = (TextView) findViewById(R.id.cal_stampduty_RM_amount);

		this.loanCalculator = new InterestCalculator();
		// The launching intent may carry "price" as text with thousands separators, plus a
		// "currency" label. Without extras the price falls back to 200,000 and currency stays
		// empty.
		Bundle extras = getIntent().getExtras();

		if (extras != null) {

			String str_price = extras.getString("price");
			currency = extras.getString("currency");
			Log.v("INFO", "str_price = " + str_price);

			// Commas are stripped before parsing, so "350,000" becomes 350000.0. Text that is
			// still not a number throws NumberFormatException here.
			this.propertyPrice = Double.parseDouble(str_price.replaceAll(",", ""));

			Long.parseLong(str_price.replaceAll(",", ""));

			((TextView) findViewById(R.id.txt_amount)).setText(
					currency + " " + str_price);

		} else {

			this.propertyPrice = 200000;
		}


		// Defaults are 10% down, 6.85% a year and 30 years. With the 200,000 fallback price this
		// gives a 180,000 loan over 360 months.
		this.downPaymentRate = 10.00;
		this.interestRate = 6.85;
		this.loanYears = 30;
		this.loanMonths = this.loanYears * 12;
		this.downPaymentAmount = this.propertyPrice
				* this.downPaymentRate / 100;

		this.monthlyFactor = this.loanCalculator.monthlyRate(this.interestRate);
		this.monthlyPayment = this.loanCalculator.computeEmi(this.monthlyFactor,
				this.propertyPrice - downPaymentAmount, this.loanMonths);

		// 685 hundredths is the same 6.85% default; the call also writes the rate label.
		setInterestRate(685);

		//Initialize the values
		updateResults();

		// The schedule is built on the loan amount, price minus down payment, not on the full
		// price.
		buildSchedule(this.monthlyPayment, this.propertyPrice - downPaymentAmount, this.interestRate, this.loanYears);

		// Touches on the calculator layout are forwarded to a GestureDetector driven by
		// SwipeGestureListener. The listener is attached to that layout at the end of this method.
		this.gestureDetector = new GestureDetector(this, new SwipeGestureListener(this));
		this.touchListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		};

		((TextView) findViewById(R.id.text_result)).setText("Your Payment\n" + currency + " / Month");
		((TextView) findViewById(R.id.text_montlypayment)).setText("Monthly Payment" + " (" + currency + ")");
		((TextView) findViewById(R.id.text_montlyinterest)).setText("Monthly Interest" + " (" + currency + ")");
		((TextView) findViewById(R.id.text_totalloanamount)).setText("Total Loan Amount" + " (" + currency + ")");
		((TextView) findViewById(R.id.text_totalinterest)).setText("Total Interest" + " (" + currency + ")");
		((TextView) findViewById(R.id.text_totalpayment)).setText("Total Payment" + " (" + currency + ")");

		((ImageView) findViewById(R.id.img_search)).setOnClickListener(
		new ImageView.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Both search icons open MyActivity and close this screen.
				Intent i = new Intent(CalculatorActivity.this, MyActivity.class);
				startActivity(i);
				finish();
			}
		});

		((ImageView) findViewById(R.id.img_search2)).setOnClickListener(
				new ImageView.OnClickListener() {
					@Override
					public void onClick(View v) {

						Intent i = new Intent(CalculatorActivity.this, MyActivity.class);
						startActivity(i);
						finish();
					}
				});

		((ImageView) findViewById(R.id.img_reset)).setOnClickListener(
				new ImageView.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Reset restores the defaults. setPropertyAmount(200) sets the 200,000
						// price and its label, and setLoanYears(30) rewrites the period label.
						propertyPrice = 200000;
						downPaymentRate = 10.00;
						interestRate = 6.85;
						loanYears = 30;
						loanMonths = loanYears * 12;
						double downPaymentAmount = propertyPrice
								* downPaymentRate / 100;

						monthlyFactor = loanCalculator.monthlyRate(interestRate);
						monthlyPayment = loanCalculator.computeEmi(monthlyFactor,
								propertyPrice - downPaymentAmount, loanMonths);

						setInterestRate(685);
						setPropertyAmount(200);
						setLoanYears(30);

						DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance();
						decimalFormatSymbols.setGroupingSeparator(',');
						// Rewrites the amount label with the same pattern setPropertyAmount uses,
						// so 200000 shows as 200,000 after the currency.
						DecimalFormat df = new DecimalFormat("##,###,###,###");

						((TextView) findViewById(R.id.txt_amount)).setText(
								currency + " " + df.format(propertyPrice));

						//Initialize the values
						updateResults();
						buildSchedule(monthlyPayment, propertyPrice - downPaymentAmount, interestRate, loanYears);
					}
				});

		((RelativeLayout) findViewById(R.id.rl_pointer_loan)).setOnClickListener(
				new RelativeLayout.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Rebuilds the table from the current fields before switching to page 2,
						// so the table matches the figures on screen.
						buildSchedule(monthlyPayment, propertyPrice - downPaymentAmount, interestRate, loanYears);
						showPage(2);
					}
				});

		((TextView) findViewById(R.id.txt_interest_rate)).setOnClickListener(
				new TextView.OnClickListener() {
					@Override
					public void onClick(View v) {
						// While the dialog is open the label shows the rate multiplied by 100.
						// Both buttons then write the formatted rate back through setInterestRate.
						if (interestRate != 0) {
							((TextView) v).setText("" + (interestRate * 100));
						}

						AlertDialog.Builder alert = new AlertDialog.Builder(
								CalculatorActivity.this);
						alert.setTitle("Interest Rate(%)");
						alert.setMessage("Interest rate is in floating number");

						LinearLayout layout = new LinearLayout(CalculatorActivity.this);
						layout.setOrientation(LinearLayout.VERTICAL);
						layout.setLayoutParams(
								new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.FILL_PARENT,
										LinearLayout.LayoutParams.FILL_PARENT
								)
						);

						// The edit box starts with the current percent, for example 6.85.
						final EditText input = new EditText(CalculatorActivity.this);
						input.setLayoutParams(
								new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.FILL_PARENT,
										LinearLayout.LayoutParams.FILL_PARENT
								)
						);

						input.setRawInputType(Configuration.KEYBOARD_12KEY);
						input.setInputType(
								InputType.TYPE_CLASS_NUMBER |
										InputType.TYPE_NUMBER_FLAG_DECIMAL
						);

						input.setFocusable(true);
						input.setText("" + interestRate);
						layout.addView(input);

						alert.setView(layout);

						alert.setPositiveButton(
								"Ok",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										String rateText = input.getText().toString();
										if (rateText.equals("") || rateText.equals(".")) {
											rateText = "0.00";
										}
										// The typed percent is turned into hundredths and rounded,
										// so "6.85" becomes 685 and "7.5" becomes 750. Empty input,
										// or a lone decimal point, becomes 0, which setInterestRate
										// raises to 0.01%.
										rateText = String.valueOf(
												Math.round(Double.parseDouble(rateText) * 100.0));

										setInterestRate(Integer.parseInt(rateText));
										// updateResults runs first because it sets monthlyPayment
										// and downPaymentAmount, which are then passed to
										// buildSchedule.
										updateResults();
										buildSchedule(
												monthlyPayment,
												propertyPrice - downPaymentAmount,
												interestRate,
												loanYears
										);
									}
								}
						);

						alert.setNegativeButton(
								"Cancel",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Cancel keeps the rate and writes it back over the value
										// the label showed while the dialog was open.
										setInterestRate((int) Math.round(interestRate * 100));
										((TextView) findViewById(R.id.txt_interest_rate)).invalidate();
									}
								}
						);

						AlertDialog ad = alert.create();
						// Asks for the soft keyboard to open together with the dialog, so the
						// number can be typed at once.
						ad.getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
						);
						ad.show();
					}
				});

		((TextView) findViewById(R.id.txt_downpayment)).setOnClickListener(
				new TextView.OnClickListener() {
					@Override
					public void onClick(View v) {
						// While the dialog is open the label shows the down-payment rate
						// multiplied by 100. Both buttons write the formatted rate back through
						// setDownPayment.
						if (downPaymentRate != 0) {
							((TextView) v).setText("" + (downPaymentRate * 100));
						}

						AlertDialog.Builder alert = new AlertDialog.Builder(
								CalculatorActivity.this);
						alert.setTitle("Down Payment (%)");
						alert.setMessage("Please enter Down Payment");

						LinearLayout layout = new LinearLayout(CalculatorActivity.this);
						layout.setOrientation(LinearLayout.VERTICAL);
						layout.setLayoutParams(
								new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.FILL_PARENT,
										LinearLayout.LayoutParams.FILL_PARENT
								)
						);

						final EditText input = new EditText(CalculatorActivity.this);
						input.setLayoutParams(
								new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.FILL_PARENT,
										LinearLayout.LayoutParams.FILL_PARENT
								)
						);

						input.setRawInputType (Configuration.KEYBOARD_12KEY);
						input.setInputType(
								InputType.TYPE_CLASS_NUMBER |
										InputType.TYPE_NUMBER_FLAG_DECIMAL
						);

						input.setFocusable(true);
						input.setText("" + downPaymentRate);
						layout.addView(input);

						alert.setView(layout);


						alert.setPositiveButton(
								"Ok",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										String rateText = input.getText().toString();
										if (rateText.equals("") || rateText.equals(".")) {
											rateText = "0.00";
										}
										// The typed percent is turned into hundredths and rounded,
										// so "15" becomes 1500 and "12.5" becomes 1250; empty input,
										// or a lone decimal point, is 0.
										setDownPayment((int) Math.round(Double.parseDouble(rateText) * 100.0));
										// Same order as for the rate: updateResults refreshes
										// monthlyPayment and downPaymentAmount before
										// buildSchedule receives them.
										updateResults();
										buildSchedule(
												monthlyPayment,
												propertyPrice - downPaymentAmount,
												interestRate,
												loanYears
										);
									}
								}
						);

						alert.setNegativeButton(
								"Cancel",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Canceled: the rate stays and the label shows it again.
										setDownPayment((int) Math.round(downPaymentRate * 100));
									}
								}
						);

						AlertDialog ad = alert.create();
						ad.getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
						);
						ad.show();
					}
				});

		((TextView) findViewById(R.id.txt_amount)).setOnClickListener(
				new TextView.OnClickListener() {
					@Override
					public void onClick(View v) {
						// While the dialog is open the label shows the price in thousands, so
						// 350000 shows as 350.0.
						if (propertyPrice != 0) {
							((TextView) v).setText("" + (propertyPrice/1000));
						}

						AlertDialog.Builder alert = new AlertDialog.Builder(
								CalculatorActivity.this);
						alert.setTitle("Property Amount");
						alert.setMessage("Please enter Property Amount");

						LinearLayout layout = new LinearLayout(CalculatorActivity.this);
						layout.setOrientation(LinearLayout.VERTICAL);
						layout.setLayoutParams(
								new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.FILL_PARENT,
										LinearLayout.LayoutParams.FILL_PARENT
								)
						);

						final EditText input = new EditText(CalculatorActivity.this);
						input.setLayoutParams(
								new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.FILL_PARENT,
										LinearLayout.LayoutParams.FILL_PARENT
								)
						);


						// The amount is typed in whole thousands, as signed digits only. The box
						// starts with the price divided by 1000 and cut to a whole number.
						input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);

						input.setFocusable(true);
						input.setText("" + (long) (propertyPrice/1000));
						layout.addView(input);

						alert.setView(layout);

						alert.setPositiveButton(
								"Ok",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										String amt = input.getText().toString();
										// Empty input, a lone minus sign, or anything under 200,
										// falls back to 200, that is a 200,000 price.
										if (amt.equals("") || amt.equals("-")) {
											amt = "200";
										} else if (Long.parseLong(amt) < 200) {
											amt = "200";
										}

										// The typed thousands set the price, so "350" gives
										// 350,000.
										setPropertyAmount(Long.parseLong(amt));

										// The down payment is computed here in whole units, cut
										// toward zero, and the schedule is built on the price
										// minus it. For example, 350,000 at 10% gives a 315,000
										// loan.
										final int downPaymentAmount = (int) (propertyPrice * downPaymentRate / 100);

										updateResults();
										buildSchedule(
												monthlyPayment,
												propertyPrice - downPaymentAmount,
												interestRate,
												loanYears
										);

									}
								}
						);

						alert.setNegativeButton(
								"Cancel",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Cancel keeps the price and writes it back over the value
										// the label showed while the dialog was open.
										((TextView) findViewById(R.id.txt_amount)).setText(
												currency + " " + new DecimalFormat("##,###,###,###").format(propertyPrice));
										((TextView) findViewById(R.id.txt_amount)).invalidate();
									}
								}
						);

						AlertDialog ad = alert.create();
						ad.getWindow().setSoftInputMode(
								WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
						);
						ad.show();
					}
				});

		((TextView) findViewById(R.id.txt_loan_period)).setOnClickListener(
				new TextView.OnClickListener() {
					@Override
					public void onClick(View v) {
						// While the dialog is open the label shows the bare year count. Both
						// buttons write it back through setLoanYears.
						if(loanYears!=0){
							((TextView) v).setText("" + loanYears);
						}


						AlertDialog.Builder alert = new AlertDialog.Builder(
								CalculatorActivity.this);
						alert.setTitle("Loan Period (Years)");
						alert.setMessage("Please enter Loan Period");

						LinearLayout layout = new LinearLayout(CalculatorActivity.this);
						layout.setOrientation(LinearLayout.VERTICAL);
						layout.setLayoutParams(
								new LinearLayout.LayoutParams(
										LinearLayout.LayoutParams.FILL_PARENT,
										LinearLayout.LayoutParams.FILL_PARENT
								)
						);
						final EditText input = new EditText(CalculatorActivity.this);
						input.setLayoutParams(
								new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.FILL_PARENT,
									LinearLayout.LayoutParams.FILL_PARENT
								)
						);

						input.setRawInputType(Configuration.KEYBOARD_12KEY);
						input.setInputType(InputType.TYPE_CLASS_NUMBER);
						input.setFocusable(true);
						input.setText("" + loanYears);
						layout.addView(input);

						alert.setView(layout);


						alert.setPositiveButton(
								"Ok",
								new DialogInterface.OnClickListener() {


									@Override
									public void onClick(DialogInterface dialog, int which) {
										// An empty entry, or a term under 5 years, becomes 5, the
										// same floor that setLoanYears keeps.
										String yearsText = input.getText().toString();

										if (yearsText.equals("")) {
											yearsText = "5";
										} else if (Integer.parseInt(yearsText) < 5) {
											yearsText = "5";
										}

										setLoanYears(Integer.parseInt(yearsText));

										final int downPaymentAmount = (int) (propertyPrice * downPaymentRate / 100);

										updateResults();
										buildSchedule(
												monthlyPayment,
												propertyPrice - downPaymentAmount,
												interestRate,
												loanYears
										);

									}
								}
						);

						alert.setNegativeButton(
								"Cancel",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Cancel keeps the period and shows it again.
										setLoanYears(loanYears);
										((TextView) findViewById(R.id.txt_loan_period)).invalidate();
									}
								}
						);

						AlertDialog ad = alert.create();
						ad.show();
					}
				});

		((SeekBar) findViewById(R.id.seekbar_amount)).setOnSeekBarChangeListener(
			new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onProgressChanged(
						SeekBar seekBar,
						int progress,
						boolean fromUser)
				{
					((TextView) findViewById(R.id.txt_amount)).setText(progress + " K");
					// The label first shows the raw bar value in thousands, and then
					// setPropertyAmount rewrites it with the full amount. A value under 200 is
					// raised, so 150 briefly shows "150 K" and then becomes a 200,000 price.
					if (progress < 200) {
						progress = 200;
					}

					setPropertyAmount(progress);

					final int downPaymentAmount = (int) (propertyPrice * downPaymentRate / 100);

					updateResults();
					buildSchedule(
							monthlyPayment,
							propertyPrice - downPaymentAmount,
							interestRate,
							loanYears
					);

				}
			}
		);

		((SeekBar) findViewById(R.id.seekbar_interest_rate)).setOnSeekBarChangeListener(
			new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) { }

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) { }

				@Override
				public void onProgressChanged(
						SeekBar seekBar,
						int progress,
						boolean fromUser)
				{
					// The bar value is read as hundredths of a percent, so 685 gives 6.85%; a
					// value of 0 is raised to 1.
					if (progress < 1) {
						progress = 1;
					}

					setInterestRate(progress);
					updateResults();
					// downPaymentAmount here is the field that updateResults refreshed on the line
					// above.
					buildSchedule(
							monthlyPayment,
							propertyPrice - downPaymentAmount,
							interestRate,
							loanYears
					);
				}
			}
		);

		((SeekBar) findViewById(R.id.seekbar_loan_period)).setOnSeekBarChangeListener(
			new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) { }

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) { }

				@Override
				public void onProgressChanged(
						SeekBar seekBar,
						int progress,
						boolean fromUser)
				{
					((TextView) findViewById(R.id.txt_loan_period)).setText(progress + " Years");
					// Terms under 5 years become 5, and setLoanYears then overwrites the label
					// just written with the clamped value.
					if (progress < 5) {
						progress = 5;
					}

					setLoanYears(progress);

					updateResults();
					buildSchedule(
							monthlyPayment,
							propertyPrice - downPaymentAmount,
							interestRate,
							loanYears
					);

				}

			}
		);

		((SeekBar) findViewById(R.id.seekbar_downpayment)).setOnSeekBarChangeListener(
			new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {

				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onProgressChanged(
						SeekBar seekBar,
						int progress,
						boolean fromUser)
				{
					((TextView) findViewById(R.id.txt_downpayment)).setText(progress + "%");
					// The bar value goes to setDownPayment as hundredths, so 1000 gives 10.00%.
					// Values under 1 become 1, and the "%" label written above is replaced.
					if (progress < 1) {
						progress = 1;
					}

					setDownPayment(progress);

					updateResults();
					buildSchedule(
							monthlyPayment,
							propertyPrice - downPaymentAmount,
							interestRate,
							loanYears
					);
				}
			}
		);

		// The duty-rate table text is written only when neither label is GONE in this layout.
		if(!(snpRatesText.getVisibility()==View.GONE || snpRates2Text.getVisibility()==View.GONE))
		{
			snpRatesText.setText("S" + "&" + "P Duty Rates");
			snpRates2Text.setText(
					"First RM 100,000.00 = 1%" +
							" \nNext RM 100,000.01 - RM 500,000.00 = 2%" +
							" \nNext RM 500,000.01 - RM 2,000,000.00 = 3%" +
							" \nAbove RM 2,000,000.00 = 4%"
			);
		}


		((LinearLayout) findViewById(R.id.cal_relative_propamount)).setOnClickListener(
				new LinearLayout.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The property-amount area opens the dialog built by
						// showPropertyAmountDialog.
						showPropertyAmountDialog();
					}
				});

		((Button) findViewById(R.id.cal_btn_stamp)).setOnClickListener(
				new CalculateClickListener(this));

		// The progress circle and the result panel share a height derived from the screen width
		TasksCompletedView progressCircle = (TasksCompletedView) findViewById(R.id.ts);
		ViewGroup.LayoutParams params = progressCircle.getLayoutParams();
		// The circle and the result panel both get the screen width divided by 1.63 as their
		// height, so a width of 1080 gives 662.
		double height = MyActivity.screenWidth / 1.63;
		params.height = (int) height;
		progressCircle.setLayoutParams(params);

		RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl_result);
		ViewGroup.LayoutParams resultParams = rl.getLayoutParams();
		resultParams.height = (int) height;
		rl.setLayoutParams(resultParams);

		((TasksCompletedView) findViewById(R.id.ts)).setProgress(progress);

		((ImageView) findViewById(R.id.img_arrow_right)).setOnClickListener(
				new ImageView.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The right arrow and the two back controls call showPage, which acts only
						// when the other page is the one showing.
						showPage(2);

					}
				});

		((ImageView) findViewById(R.id.image_arrowleft2)).setOnClickListener(
				new ImageView.OnClickListener() {
					@Override
					public void onClick(View v) {
						showPage(1);
					}
				});

		((ImageView) findViewById(R.id.img_back)).setOnClickListener(
				new ImageView.OnClickListener() {
					@Override
					public void onClick(View v) {
						showPage(1);
					}
				});

		((ImageView) findViewById(R.id.img_cal_loan)).setOnClickListener(
			new CalculatorLoanTabListener(this));

		((ImageView) findViewById(R.id.img_cal_stamp)).setOnClickListener(
				new CalculatorStampTabListener(this));

		((TextView) findViewById(R.id.txt_disclaimer)).setOnClickListener(
				new TextView.OnClickListener(){
					@Override
					public void onClick(View v) {
						// Both disclaimer labels open the same message, with one Ok button that
						// only closes it.
						AlertDialog.Builder alert = new AlertDialog.Builder(CalculatorActivity.this);
						alert.setTitle("Disclaimer");
						alert.setMessage("The information contained in this Calculator is for general information and illustration purposes only. Every reasonable effort is made to ensure that it is and remains up-to-date and correct.");

						alert.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
									}
								});

						AlertDialog ad = alert.create();
						ad.show();
					}
				});

		((TextView) findViewById(R.id.txt_disclaimer_rl)).setOnClickListener(
				new TextView.OnClickListener(){
					@Override
					public void onClick(View v) {
						AlertDialog.Builder alert = new AlertDialog.Builder(CalculatorActivity.this);
						alert.setTitle("Disclaimer");
						alert.setMessage("The information contained in this Calculator is for general information and illustration purposes only. Every reasonable effort is made to ensure that it is and remains up-to-date and correct.");

						alert.setPositiveButton("Ok",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
									}
								});

						AlertDialog ad = alert.create();
						ad.show();
					}
				});



		((Button) findViewById(R.id.cal_btn_stampreset)).setOnClickListener(
				new ResetClickListener(this));

		((ImageView) findViewById(R.id.img_menu)).setOnClickListener(
			new ImageView.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The menu icon closes this screen.
					finish();
				}
			});
		((RelativeLayout) findViewById(R.id.rl_loan_calculator)).setOnTouchListener(touchListener);
		((RelativeLayout) findViewById(R.id.rl_loan_calculator)).setLongClickable(true);
	}

	/**
	 * Created in initViews; the touch listener reaches it through the enclosing activity.
	 */
	GestureDetector gestureDetector;
	private View.OnTouchListener touchListener;

	/**
	 * Fills one table row per month. payment is the monthly payment, principal is the amount
	 * owed at the start, annualRate is the rate as held in interestRate, and years is the term in
	 * years.
	 */
	final void buildSchedule(
			double payment,
			double principal,
			double annualRate,
			int years)
	{
		double downPaymentAmount = this.downPaymentRate * principal / 100;

		// This is one more than the month count, so the loop below yields rows 1 to years·12
		// inclusive. For example, 30 years gives 360 rows.
		int count = years * 12 + 1;
		amortizationRows.clear();

		// Interest and principal parts of the current month. Each pass recomputes them from the
		// opening principal and the month index, not from the running balance.
		double ipmt = 0.0;
		double ppmt = 0.0;

		DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
		symbols.setGroupingSeparator(',');
		symbols.setDecimalSeparator('.');
		// This pattern drops trailing zeros in the fraction, which is why each figure below is
		// padded to two decimals.
		DecimalFormat df = new DecimalFormat("##,###,###,###.##", symbols);

		headerRows.clear();
		// The header list gets a single row of column titles, shown in its own ListView above the
		// monthly rows.
		headerRows.add(
				new ScheduleRow(
						this,
						"Month",
						"Principal",
						"Interest",
						"Balance"
				)
		);

		// Starts from principal, which callers pass as the loan amount (price minus down
		// payment) rather than the full price.
		double balance = principal;
		for (int i = 1; i < count; i++) {
			// Interest part of month i. With r = loanCalculator.monthlyRate(annualRate), the bracket is
			// minus the balance still owed before this payment, principal·(1+r)^(i−1) −
			// payment·((1+r)^(i−1)−1)/r, so ipmt is that balance times r. For month 1 this is
			// principal·r.
			ipmt = -((Math.pow(1 + loanCalculator.monthlyRate(annualRate), i - 1) - 1)
					* payment / loanCalculator.monthlyRate(annualRate) +
					-principal * Math.pow(
							(1 + loanCalculator.monthlyRate(annualRate)),
							(i - 1))
			) * loanCalculator.monthlyRate(annualRate);

			// Principal part of month i: the payment minus the same opening balance times r. This
			// keeps ipmt + ppmt equal to payment on every row.
			ppmt = ((Math.pow(1 + loanCalculator.monthlyRate(annualRate), i - 1) - 1) * payment /
					loanCalculator.monthlyRate(annualRate) +
					-principal * Math.pow(
							(1 + loanCalculator.monthlyRate(annualRate)),
							(i - 1)))
					* loanCalculator.monthlyRate(annualRate) + payment;

			// Only the balance is carried from month to month; neither ipmt nor ppmt reads it.
			balance -= ppmt;

			Log.v(
					"INFO",
					"gai = " + loanCalculator.monthlyRate(annualRate) +
						" , ppmt = " + ppmt +
						" , ipmg = " + ipmt +
						" , balance = " + balance
			);

			// Padding rule for the formatted figure, split with ".". If the second piece has one
			// character, a 0 is added, so "1,234.5" becomes "1,234.50". With no second piece,
			// ".00" is added, so "1,200" becomes "1,200.00", but "0" and "-0" stay as they are.
			String[] array = Helper.splitString(df.format(ppmt), ".");

			String principalText = "";
			if (array.length == 2) {
				if (array[1].length() == 1) {
					principalText = df.format(ppmt) + "0";
				} else {
					principalText = df.format(ppmt);
				}
			} else {
				if (df.format(ppmt).equals("0") || df.format(ppmt).equals("-0")) {
					principalText = df.format(ppmt);
				} else {
					principalText = df.format(ppmt) + ".00";
				}
			}


			array = Helper.splitString(df.format(ipmt), ".");

			String interestText = "";
			if (array.length == 2) {
				if (array[1].length() == 1) {
					interestText = df.format(ipmt) + "0";
				} else {
					interestText = df.format(ipmt);
				}
			} else {
				if (df.format(ipmt).equals("0") || df.format(ipmt).equals("-0")) {
					interestText = df.format(ipmt);
				} else {
					interestText = df.format(ipmt) + ".00";
				}
			}


			// The balance follows the same padding rule, except that "-0", a balance just below
			// zero, is shown as "0".
			array = Helper.splitString(df.format(balance), ".");

			String balanceText = "";
			if (array.length == 2) {
				if (array[1].length() == 1) {
					balanceText = df.format(balance) + "0";
				} else {
					balanceText = df.format(balance);
				}
			} else {
				if (df.format(balance).equals("0")) {
					balanceText = df.format(balance);
				} else if (df.format(balance).equals("-0")) {
					balanceText = "0";
				} else {
					balanceText = df.format(balance) + ".00";
				}
			}


			// The first column is the month number, starting at 1.
			amortizationRows.add(new ScheduleRow(this, i + "", principalText + "", interestText + "", balanceText + ""));
		}

		// Both lists get new adapters on each call, built over the reused row lists.
		ListView headerList = (ListView) findViewById(R.id.listview_caltext);
		headerList.setAdapter(new ScheduleAdapter(this, this, headerRows));

		ListView rowList = (ListView) findViewById(R.id.listview_cal);
		rowList.setAdapter(new ScheduleAdapter(this, this, amortizationRows));
	}

	/**
	 * Terms below 5 years become 5, so 3 becomes 5 and loanMonths becomes 60; the period label is
	 * rewritten as well.
	 */
	void setLoanYears(int years) {
		if (years < 5) years=5;
		this.loanYears = years;
		this.loanMonths = this.loanYears * 12;
		((TextView) findViewById(R.id.txt_loan_period)).setText(this.loanYears + " Years");
	}

	/**
	 * Takes the price in thousands, and anything below 200 becomes 200, so the lowest price is
	 * 200,000. The label shows the full amount, so 350 shows 350,000 after the currency.
	 */
	void setPropertyAmount(long thousands) {
		if (thousands < 200) thousands = 200;

		DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance();
		decimalFormatSymbols.setGroupingSeparator(',');
		DecimalFormat df = new DecimalFormat("##,###,###,###");

		propertyPrice = thousands * 1000;
		((TextView) findViewById(R.id.txt_amount)).setText(
				currency + " " +df.format(thousands * 1000));
        }

	/**
	 * Builds a separate amount dialog whose field accepts signed decimals. The Ok button passes
	 * the field to AmountInputListener, and Cancel goes to ClearAmountDialogListener.
	 */
	final void showPropertyAmountDialog()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(
				CalculatorActivity.this);
		alert.setTitle("Property Amount");
		alert.setMessage("Please enter Property Amount");

		final EditText field = new EditText(CalculatorActivity.this);
		field.setInputType(
				InputType.TYPE_CLASS_NUMBER |
						InputType.TYPE_NUMBER_FLAG_SIGNED |
						InputType.TYPE_NUMBER_FLAG_DECIMAL
		);
		field.setFocusable(true);
		alert.setView(field);

		alert.setPositiveButton("Ok", new AmountInputListener(this, field));
		alert.setNegativeButton("Cancel", new ClearAmountDialogListener(this));

		AlertDialog ad = alert.create();
		ad.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
		);
		ad.show();
	}

	/**
	 * Takes the rate in hundredths of a percent, so 685 is 6.85%. Only 0 is raised, to 1, which
	 * makes 0.01% the lowest rate the callers here can reach.
	 */
	final void setInterestRate(int rate)
	{
		if (rate == 0) rate = 1;
		DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance();
		decimalFormatSymbols.setGroupingSeparator(',');

		this.interestRate = (double) rate / 100.00;

		this.interestRateText = "" + (double) rate / 100.00;

		// The text is split with ".", and a 0 is appended when the second piece has fewer than two
		// characters. So 750 shows as 7.50, while 685 stays 6.85.
		String[] datasplit = Helper.splitString("" + (double) rate / 100.00, ".");
		String appending = "";
		if (datasplit[1].length() < 2) {
			appending = "0";
		}

		((TextView) findViewById(R.id.txt_interest_rate)).setText(
				("" + (double) rate / 100.00) + appending);
	}

	/**
	 * Recomputes every displayed figure from the price, the down-payment rate, the interest rate
	 * and loanMonths. It also refreshes downPaymentAmount and monthlyPayment, which the callers
	 * then pass to buildSchedule, so it must run before it.
	 */
	final void updateResults() {
		this.downPaymentAmount = this.propertyPrice
				* this.downPaymentRate / 100;
		double loanAmount = this.propertyPrice - downPaymentAmount;

		this.monthlyFactor = this.loanCalculator.monthlyRate(interestRate);

		this.monthlyPayment = this.loanCalculator.computeEmi(this.monthlyFactor,
				loanAmount, this.loanMonths);
		this.totalPayment = this.loanCalculator.computeTotal(this.loanMonths, this.monthlyPayment);

		// The total interest and the average monthly interest both come from the same loan amount,
		// month count and total payment, through difference and averageStep.
		this.totalInterest = this.loanCalculator.difference(this.totalPayment, loanAmount);

		//Need to calculate the Average Monthly Interest
		this.monthlyInterest = this.loanCalculator.averageStep(this.loanMonths, this.totalPayment, loanAmount);

		DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance();
		decimalFormatSymbols.setGroupingSeparator(',');
		decimalFormatSymbols.setDecimalSeparator('.');
		// Always shows two decimals, so 1179.5 shows as 1,179.50.
		DecimalFormat df = new DecimalFormat("##,###,###,###.00", decimalFormatSymbols);

		((TextView) findViewById(R.id.txt_result)).setText(
				df.format(this.monthlyPayment));

		((TextView) findViewById(R.id.txt_principle)).setText(
				df.format(monthlyPayment - this.monthlyInterest));

		((TextView) findViewById(R.id.txt_interest)).setText(
				df.format(this.monthlyInterest));

		((TextView) findViewById(R.id.txt_montlypayment)).setText(
				df.format(this.monthlyPayment));

		((TextView) findViewById(R.id.txt_montlyinterest)).setText(
				df.format(this.monthlyInterest));

		((TextView) findViewById(R.id.txt_loanterm)).setText(
				String.valueOf(this.loanYears) + " Years");

		((TextView) findViewById(R.id.txt_totalloanamount)).setText(
				df.format(loanAmount));

		((TextView) findViewById(R.id.txt_totalinterest)).setText(
				df.format(this.totalInterest));

		((TextView) findViewById(R.id.txt_totalpayment)).setText(
				df.format(this.totalPayment));

		// Principal share of the payment in percent, cut to an int. For example, a 1,000 payment
		// with 600 average monthly interest gives 40.
		this.progress = (int) ((monthlyPayment - monthlyInterest) / (monthlyPayment/100));
		((TasksCompletedView) findViewById(R.id.ts)).setProgress(this.progress);


	}

	@Override
	public void onBackPressed() {
		// The title text tells which page is up. On the table page, Back restores the calculator
		// page with the same visibility changes as showPage(1); on any other page it closes the
		// screen.
		if (((TextView) findViewById(R.id.txt_tittle)).getText().equals("Amortization Table")) {
			((TextView) findViewById(R.id.txt_tittle)).setText("Loan Calculator");
			((ImageView) findViewById(R.id.img_menu)).setVisibility(View.VISIBLE);
			((ImageView) findViewById(R.id.img_back)).setVisibility(View.GONE);
			((ListView) findViewById(R.id.listview_cal)).setVisibility(View.GONE);
			((ListView) findViewById(R.id.listview_caltext)).setVisibility(View.GONE);
			((ImageView) findViewById(R.id.image_arrowleft2)).setVisibility(View.INVISIBLE);

			((ImageView) findViewById(R.id.img_search2)).setVisibility(View.GONE);
			((TasksCompletedView) findViewById(R.id.ts)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.text_principle)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.txt_principle)).setVisibility(View.VISIBLE);
			((ImageView) findViewById(R.id.img_arrow_right)).setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.img_reset)).setVisibility(View.VISIBLE);
			((ImageView) findViewById(R.id.img_search)).setVisibility(View.VISIBLE);

			((TextView) findViewById(R.id.text_interest)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.txt_interest)).setVisibility(View.VISIBLE);

			((RelativeLayout) findViewById(R.id.rl_result)).setVisibility(View.VISIBLE);
			((RelativeLayout) findViewById(R.id.rl_cal_bottom)).setVisibility(View.VISIBLE);
			((RelativeLayout) findViewById(R.id.rl_pointer_amortization)).setVisibility(View.GONE);
			((RelativeLayout) findViewById(R.id.rl_pointer_loan)).setVisibility(View.VISIBLE);

			((TextView) findViewById(R.id.txt_montlypayment)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.txt_montlyinterest)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.txt_loanterm)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.txt_totalloanamount)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.txt_totalinterest)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.txt_totalpayment)).setVisibility(View.GONE);

			((TextView) findViewById(R.id.text_montlypayment)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.text_montlyinterest)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.text_loanterm)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.text_totalloanamount)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.text_totalinterest)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.text_totalpayment)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.text_specrator)).setVisibility(View.GONE);
		} else {
			finish();
		}
	}

	/**
	 * Works like setInterestRate, in hundredths of a percent, so 1000 gives 10.0% shown as
	 * "10.00". Unlike the rate, 0 is kept here as 0%.
	 */
	final void setDownPayment(int progress) {

		DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance();
		decimalFormatSymbols.setGroupingSeparator(',');

		this.downPaymentRate = (double) progress / 100.00;

		this.downPaymentText = "" + (double) progress / 100.00;

		String[] datasplit = Helper.splitString("" + (double) progress / 100.00, ".");
		String appending = "";
		if (datasplit[1].length() < 2) {
			appending = "0";
		}

		((TextView) findViewById(R.id.txt_downpayment)).setText(
				("" + (double) progress / 100.00) + appending);
	}

	/**
	 * Page 1 is the calculator with the progress circle and results; page 2 is the amortization
	 * table with the summary labels. The circle's visibility marks the current page, so each
	 * branch runs only when the other page is showing, and any other page number does nothing.
	 */
	final void showPage(int page) {
		if (page == 1) {
			if (!(((TasksCompletedView) findViewById(R.id.ts)).getVisibility() == View.VISIBLE)) {

				((TextView) findViewById(R.id.txt_tittle)).setText("Loan Calculator");
				((ImageView) findViewById(R.id.img_menu)).setVisibility(View.VISIBLE);
				((ImageView) findViewById(R.id.img_back)).setVisibility(View.GONE);
				((ListView) findViewById(R.id.listview_cal)).setVisibility(View.GONE);
				((ListView) findViewById(R.id.listview_caltext)).setVisibility(View.GONE);
				((ImageView) findViewById(R.id.image_arrowleft2)).setVisibility(View.INVISIBLE);

				((ImageView) findViewById(R.id.img_search2)).setVisibility(View.GONE);
				((TasksCompletedView) findViewById(R.id.ts)).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.text_principle)).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.txt_principle)).setVisibility(View.VISIBLE);
				((ImageView) findViewById(R.id.img_arrow_right)).setVisibility(View.INVISIBLE);
				((ImageView) findViewById(R.id.img_reset)).setVisibility(View.VISIBLE);
				((ImageView) findViewById(R.id.img_search)).setVisibility(View.VISIBLE);

				((TextView) findViewById(R.id.text_interest)).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.txt_interest)).setVisibility(View.VISIBLE);

				((RelativeLayout) findViewById(R.id.rl_result)).setVisibility(View.VISIBLE);
				((RelativeLayout) findViewById(R.id.rl_cal_bottom)).setVisibility(View.VISIBLE);
				((RelativeLayout) findViewById(R.id.rl_pointer_amortization)).setVisibility(View.GONE);
				((RelativeLayout) findViewById(R.id.rl_pointer_loan)).setVisibility(View.VISIBLE);

				((TextView) findViewById(R.id.txt_montlypayment)).setVisibility(View.GONE);
				((TextView) findViewById(R.id.txt_montlyinterest)).setVisibility(View.GONE);
				((TextView) findViewById(R.id.txt_loanterm)).setVisibility(View.GONE);
				((TextView) findViewById(R.id.txt_totalloanamount)).setVisibility(View.GONE);
				((TextView) findViewById(R.id.txt_totalinterest)).setVisibility(View.GONE);
				((TextView) findViewById(R.id.txt_totalpayment)).setVisibility(View.GONE);

				((TextView) findViewById(R.id.text_montlypayment)).setVisibility(View.GONE);
				((TextView) findViewById(R.id.text_montlyinterest)).setVisibility(View.GONE);
				((TextView) findViewById(R.id.text_loanterm)).setVisibility(View.GONE);
				((TextView) findViewById(R.id.text_totalloanamount)).setVisibility(View.GONE);
				((TextView) findViewById(R.id.text_totalinterest)).setVisibility(View.GONE);
				((TextView) findViewById(R.id.text_totalpayment)).setVisibility(View.GONE);
				((TextView) findViewById(R.id.text_specrator)).setVisibility(View.GONE);
			}

		} else if (page == 2 && ((TasksCompletedView) findViewById(R.id.ts)).getVisibility() == View.VISIBLE) {
			((TextView) findViewById(R.id.txt_tittle)).setText("Amortization Table");
			((ImageView) findViewById(R.id.img_menu)).setVisibility(View.GONE);
			((ImageView) findViewById(R.id.img_back)).setVisibility(View.VISIBLE);
			((ListView) findViewById(R.id.listview_cal)).setVisibility(View.VISIBLE);
			((ListView) findViewById(R.id.listview_caltext)).setVisibility(View.VISIBLE);
			((ImageView) findViewById(R.id.image_arrowleft2)).setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.img_search2)).setVisibility(View.VISIBLE);

			((TasksCompletedView) findViewById(R.id.ts)).setVisibility(View.INVISIBLE);
			((TextView) findViewById(R.id.text_principle)).setVisibility(View.INVISIBLE);
			((TextView) findViewById(R.id.txt_principle)).setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.img_arrow_right)).setVisibility(View.INVISIBLE);
			((ImageView) findViewById(R.id.img_reset)).setVisibility(View.GONE);
			((ImageView) findViewById(R.id.img_search)).setVisibility(View.GONE);

			((TextView) findViewById(R.id.text_interest)).setVisibility(View.INVISIBLE);
			((TextView) findViewById(R.id.txt_interest)).setVisibility(View.INVISIBLE);

			((RelativeLayout) findViewById(R.id.rl_result)).setVisibility(View.INVISIBLE);
			((RelativeLayout) findViewById(R.id.rl_cal_bottom)).setVisibility(View.INVISIBLE);
			((RelativeLayout) findViewById(R.id.rl_pointer_amortization)).setVisibility(View.GONE);
			((RelativeLayout) findViewById(R.id.rl_pointer_loan)).setVisibility(View.GONE);

			((TextView) findViewById(R.id.txt_montlypayment)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.txt_montlyinterest)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.txt_loanterm)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.txt_totalloanamount)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.txt_totalinterest)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.txt_totalpayment)).setVisibility(View.VISIBLE);

			((TextView) findViewById(R.id.text_montlypayment)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.text_montlyinterest)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.text_loanterm)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.text_totalloanamount)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.text_totalinterest)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.text_totalpayment)).setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.text_specrator)).setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The platform requires requestWindowFeature to come before setContentView; the window is
		// also made full screen.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		// initViews looks up views in the inflated layout, so it has to run after setContentView.
		setContentView(R.layout.activity_calculator);


		// Initializing views objects through ids
		this.initViews();
	}

	/**
	 * Currency label placed before amounts and in the headings. initViews sets it from the intent
	 * extras; without extras it stays empty.
	 */
	String currency = "";
}
