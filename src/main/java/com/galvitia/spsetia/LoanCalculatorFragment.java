/*
 * Shows a loan calculator with two pages: a summary with a principal/interest chart, and a monthly
 * amortization table. Seek bars, dialogs and swipes drive it. setupViews seeds the defaults,
 * computes the first results and wires helper listeners that each hold this fragment and call back
 * into its package-level setters, updateResults and buildAmortizationTable. The loan fields are
 * shared state: setters change a rate, amount or term, updateResults recomputes the payment from
 * them, and the table is rebuilt from that payment, so updateResults must run before a rebuild.
 * showPage swaps between pages by toggling view visibility.
 */
package com.galvitia.spsetia;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import utils.GeoHttpUtils;
import utils.InterestCalculator;

public class LoanCalculatorFragment extends Fragment {

	/**
	 * Inflated layout; every view lookup in this class goes through it, so it must be set before
	 * setupViews or any setter runs.
	 */
	View rootView;
	/**
	 * Monthly interest rate
	 */
	double monthlyRate;

	/**
	 * Term in months, kept equal to loanYears * 12 by setupViews and setLoanYears; updateResults
	 * reads this, not loanYears.
	 */
	int loanMonths=0;
	/**
	 * Last payment from updateResults; the seek listeners pass it to buildAmortizationTable, so it
	 * is stale until updateResults has run.
	 */
	double monthlyPayment;
	double totalPayment;
	double totalInterest;
	/**
	 * Annual rate in percent, e.g. 6.85, not a fraction.
	 */
	double annualInterestRate;
	/**
	 * Down payment as a percent of loanAmount, e.g. 10 means 10%.
	 */
	double downPaymentRate;
	/**
	 * Full amount before the down payment; the financed principal is loanAmount * (1 -
	 * downPaymentRate / 100).
	 */
	double loanAmount;
	/**
	 * Text forms of the rates, set by setInterestRate and setDownPaymentRate without the padding
	 * the labels get.
	 */
	String interestRateText = "";
	String downPaymentText = "";
	double monthlyInterest; //Average Monthly Interest
	/**
	 * Input to the stamp duty calculation; StampDutyClickListener treats 0 as not yet entered.
	 */
	double propertyAmount;
	
	/**
	 * Supplies the rate, payment, total and fee formulas; created in setupViews before any
	 * listener can call into it.
	 */
	InterestCalculator calculator;
	TextView snpRatesText;
	TextView snpRates2Text;
	TextView propAmountDetailText;
	TextView stampDutyAmountText;
	
	int loanYears;
	
	/**
	 * Data rows for the table ListView; buildAmortizationTable clears and refills this same list.
	 */
	ArrayList<ScheduleRow> amortizationRows = new ArrayList<ScheduleRow>();
	/**
	 * Holds the single header row shown above the table.
	 */
	ArrayList<ScheduleRow> amortizationHeaderRows = new ArrayList<ScheduleRow>();
	/**
	 * Principal share of the monthly payment in whole percent, shown on the chart.
	 */
	int progressPercent = 50;
	/**
	 * Set in setupViews and read by GestureTouchListener on each touch.
	 */
	GestureDetector gestureDetector;
	private View.OnTouchListener touchListener;
	

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_calculator, null);

		
        // Views must exist before setupViews looks them up, so it runs after inflation.
        setupViews();
        return rootView;
    }


	/**
	 * Binds views, reads the optional price argument, seeds default loan values, computes the
	 * first summary and table, then attaches the listeners. The amount bar's setProgress runs
	 * before its listener is attached, so it does not reach AmountSeekListener.
	 */
	private void setupViews() {
    	// S&P duty rate views
    	snpRatesText = ((TextView)rootView.findViewById(R.id.snp_rates_text)); 
    	snpRates2Text = ((TextView)rootView.findViewById(R.id.snp_rates2_text));
    	//cal_text_propamount_detail
    	propAmountDetailText = ((TextView)rootView.findViewById(R.id.cal_text_propamount_detail));
    	
    	
    	this.stampDutyAmountText = ((TextView)rootView.findViewById(R.id.cal_stampduty_RM_amount));
    	
    	calculator = new InterestCalculator();
    	
    	// An optional "price" argument, which may contain commas, sets loanAmount; without
    	// arguments the amount defaults to 200,000.
    	Bundle bundle = this.getArguments();
        String priceText = "";
        int price=0;
    	if (bundle != null) {
            priceText = bundle.getString("price");
        	// Commas are stripped before parsing, e.g. "450,500" gives 450500.
        	loanAmount = Double.parseDouble(priceText.replaceAll(",", ""));
        	price=Integer.parseInt(priceText.replaceAll(",", ""));
        	SeekBar amountSeekBar = ((SeekBar) rootView.findViewById(R.id.seekbar_amount));
        	// The bar counts thousands, so integer division drops the remainder: 450500 puts the
        	// bar at 450 while loanAmount keeps 450500.
        	amountSeekBar.setProgress(price/1000);

        	((TextView) rootView.findViewById(R.id.txt_amount)).setText("MYR " +priceText);
        } else {
        	loanAmount = 200000;
        }
        
        // default values
        downPaymentRate = 10;
    	annualInterestRate = 6.85;
    	loanYears = 30;
		loanMonths = loanYears * 12;
		double loanAmount_downpayment = ((downPaymentRate * loanAmount) / 100);
		monthlyRate = calculator.monthlyRate(annualInterestRate);
		// For the 200,000 default, the financed principal is 200,000 less 20,000, i.e. 180,000.
		monthlyPayment = calculator.computeEmi(monthlyRate,  loanAmount-loanAmount_downpayment,  loanMonths);
		// Puts the 6.85 rate on the interest label; it also reassigns annualInterestRate to the
		// same value before updateResults refreshes the summary.
		setInterestRate(685);
		updateResults();
		// Built after updateResults so the table uses the payment just computed.
		buildAmortizationTable(monthlyPayment, loanAmount-loanAmount_downpayment, annualInterestRate, loanYears);
		
		//Swipe
		gestureDetector = new GestureDetector(getActivity(),new LoanSwipeGestureListener(LoanCalculatorFragment.this));
		// Touch events on the calculator layout go through this listener to gestureDetector, which
		// therefore has to be created first.
		touchListener = new GestureTouchListener(LoanCalculatorFragment.this);
		
		//Listener
        ((RelativeLayout) rootView.findViewById(R.id.rl_pointer_loan)).setOnClickListener(new LoanTablePointerListener(LoanCalculatorFragment.this));
		((TextView)rootView.findViewById(R.id.txt_interest_rate)).setOnClickListener(new InterestRateDialogListener(LoanCalculatorFragment.this));
		((TextView) rootView.findViewById(R.id.txt_downpayment)).setOnClickListener(new DownPaymentDialogListener(LoanCalculatorFragment.this));
        ((ImageView) rootView.findViewById(R.id.img_search)).setOnClickListener(new LoanSearchClickListener(LoanCalculatorFragment.this));
        ((ImageView) rootView.findViewById(R.id.img_search2)).setOnClickListener(new LoanSearchAltClickListener(LoanCalculatorFragment.this));
        ((ImageView) rootView.findViewById(R.id.img_reset)).setOnClickListener(new ResetDefaultsListener(LoanCalculatorFragment.this));
        ((TextView)rootView.findViewById(R.id.txt_amount)).setOnClickListener(new AmountDialogListener(LoanCalculatorFragment.this));
        ((TextView) rootView.findViewById(R.id.txt_loan_period)).setOnClickListener(new YearDialogListener(LoanCalculatorFragment.this));
		((SeekBar) rootView.findViewById(R.id.seekbar_amount)).setOnSeekBarChangeListener(new AmountSeekListener(LoanCalculatorFragment.this));
        ((SeekBar) rootView.findViewById(R.id.seekbar_interest_rate)).setOnSeekBarChangeListener(new InterestSeekListener(LoanCalculatorFragment.this));
		((SeekBar) rootView.findViewById(R.id.seekbar_loan_period)).setOnSeekBarChangeListener(new LoanPeriodSeekListener(LoanCalculatorFragment.this));
        ((SeekBar) rootView.findViewById(R.id.seekbar_downpayment)).setOnSeekBarChangeListener(new DownPaymentSeekListener(LoanCalculatorFragment.this));
       
        // The duty band texts are filled in only when both labels are visible; if either is GONE,
        // both keep their layout text.
        if(snpRatesText.getVisibility()==View.GONE || snpRates2Text.getVisibility()==View.GONE){
        	 
        }else{
        	this.snpRatesText.setText("S&P Duty Rates");
        	this.snpRates2Text.setText("First RM 100,000.00 = 1% \nNext RM 100,000.01 - RM 500,000.00 = 2% \nNext RM 500,000.01 - RM 2,000,000.00 = 3% \nAbove RM 2,000,000.00 = 4%");
        }
        
        ((LinearLayout) rootView.findViewById(R.id.cal_relative_propamount)).setOnClickListener(new PropertyAmountClickListener(LoanCalculatorFragment.this));
        ((Button) rootView.findViewById(R.id.cal_btn_stamp)).setOnClickListener(new StampDutyClickListener(LoanCalculatorFragment.this));

	
		// Chart and result panel get the same height, screen width divided by 1.63, e.g. a width
		// of 1080 gives 662.
		double screenWidth = MyActivity.screenWidth;
		double screenRatio = 1.63;
    	TasksCompletedView tc = (TasksCompletedView) rootView.findViewById(R.id.ts);
    	ViewGroup.LayoutParams lp = tc.getLayoutParams();
    	lp.height = (int) (screenWidth/screenRatio);
    	tc.setLayoutParams(lp);
  
    	RelativeLayout rl = (RelativeLayout) rootView.findViewById(R.id.rl_result);
    	ViewGroup.LayoutParams rl_lp = rl.getLayoutParams();
    	rl_lp.height=(int) (screenWidth/screenRatio);
    	rl.setLayoutParams(rl_lp);
    	
		
		((TasksCompletedView)rootView.findViewById(R.id.ts)).setProgress(progressPercent);
		
		//Left Right Listener
        ((ImageView) rootView.findViewById(R.id.img_arrow_right)).setOnClickListener(new ArrowRightClickListener(LoanCalculatorFragment.this));
        ((ImageView) rootView.findViewById(R.id.image_arrowleft2)).setOnClickListener(new ArrowLeftClickListener(LoanCalculatorFragment.this));
        //img_back
        ((ImageView) rootView.findViewById(R.id.img_back)).setOnClickListener(new LoanBackClickListener(LoanCalculatorFragment.this));
        //img_cal_loan
        ((ImageView) rootView.findViewById(R.id.img_cal_loan)).setOnClickListener(new LoanTabSelectListener(LoanCalculatorFragment.this));
        //img_cal_stamp
        ((ImageView) rootView.findViewById(R.id.img_cal_stamp)).setOnClickListener(new StampTabSelectListener(LoanCalculatorFragment.this));
        //txt_disclaimer
        ((TextView) rootView.findViewById(R.id.txt_disclaimer)).setOnClickListener(new DisclaimerButtonListener(LoanCalculatorFragment.this));
        //txt_disclaimer_rl
        ((TextView) rootView.findViewById(R.id.txt_disclaimer_rl)).setOnClickListener(new DisclaimerAltButtonListener(LoanCalculatorFragment.this));
        
        //cal_btn_stampreset
        ((Button) rootView.findViewById(R.id.cal_btn_stampreset)).setOnClickListener(new ClearInputsListener(LoanCalculatorFragment.this));
        //img_menu
        ((ImageView) rootView.findViewById(R.id.img_menu)).setOnClickListener(new MenuOpenListener(LoanCalculatorFragment.this));
        
        
        ((RelativeLayout) rootView.findViewById(R.id.rl_loan_calculator)).setOnTouchListener(touchListener);
        
        ((RelativeLayout) rootView.findViewById(R.id.rl_loan_calculator)).setLongClickable(true);
        


        // The root is made focusable and given focus so key presses, such as Back, reach
        // BackKeyListener.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new BackKeyListener(LoanCalculatorFragment.this));
	}
	  /**
	   * Fills the amortization table with one row per month from the given payment and financed
	   * principal, then sets adapters on the header and data lists. Each row splits the fixed
	   * payment into a principal part and an interest part that add up to payment. The running
	   * balance drops by the principal part, so it ends near zero in the last month when payment
	   * is the matching instalment for that principal, rate and term.
	   */
	  final void buildAmortizationTable(double payment, double principal, double annualRate, int years) {// (Monthly Payment, Loan Amount, Interest Rate, No of Years)
	       double downpaymentamount_d = (downPaymentRate * principal) / 100;
	       
		   // The loop bound is exclusive, so months run 1 to years*12, e.g. 360 rows for 30 years.
		   int n = years * 12 + 1;
		    ///calculate the table
	        	double ppmt; //principle outstanding balance
	        	double ipmt; // interest monthly
	        	double balance; // outstanding balance
	        	// rows aliases the field, so the table data is replaced in place on each rebuild
	        	// and stays readable through amortizationRows.
	        	ArrayList<ScheduleRow> rows = this.amortizationRows;
	        	rows.clear();
	        	DecimalFormatSymbols s = DecimalFormatSymbols.getInstance();
	        	s.setGroupingSeparator(',');
	        	s.setDecimalSeparator('.');
	        	// This pattern drops trailing fraction zeros, e.g. 12.5 formats as 12.5 and 12.0
	        	// as 12, hence the padding below.
	        	DecimalFormat f = new DecimalFormat("##,###,###,###.##", s);
	            balance = principal;
	            amortizationHeaderRows.clear();
	            amortizationHeaderRows.add(new ScheduleRow(this, "Month", "Principal", "Interest" ,"Balance"));
				for (int i=1;i<n;++i){ 
				        // The inner bracket is minus the balance before month i: principal grown by
				        // (1+r)^(i-1), less the payments made so far with their growth. Multiplied
				        // by r it gives minus this month's interest, and adding the payment leaves
				        // the principal part.
				        ppmt = ((Math.pow( (1+calculator.monthlyRate(annualRate)) ,i-1) - 1) * payment / calculator.monthlyRate(annualRate) + -principal * Math.pow( (1+calculator.monthlyRate(annualRate)) ,i-1)) * calculator.monthlyRate(annualRate) + payment;
				        // In month 1 the bracket reduces to -principal, so ipmt is principal times
				        // the monthly rate and ppmt is payment minus that.
				        ipmt = -((Math.pow( (1+calculator.monthlyRate(annualRate)) ,i-1) - 1) * payment / calculator.monthlyRate(annualRate) + -principal * Math.pow( (1+calculator.monthlyRate(annualRate)) ,i-1)) * calculator.monthlyRate(annualRate);
				        balance -= ppmt;
				        Log.v("INFO", "gai = "+calculator.monthlyRate(annualRate)+" , ppmt = "+ppmt+" , ipmg = "+ipmt+" , balance = "+balance);
				        // pad values to two decimal places
				        String ppmt_str = GeoHttpUtils.splitString(f.format(ppmt), ".").length==2 ? ((  GeoHttpUtils.splitString(f.format(ppmt), ".")[1].length() ==1 ) ? f.format(ppmt)+"0" : f.format(ppmt))  :
				        								(f.format(ppmt).equals("0") || f.format(ppmt).equals("-0")) ? f.format(ppmt):  f.format(ppmt)+".00";
				        
				        // Same padding as ppmt_str: "1,027.5" becomes "1,027.50", "950" becomes
				        // "950.00", and "0" or "-0" stays as it is.
				        String ipmt_str = GeoHttpUtils.splitString(f.format(ipmt), ".").length==2 ? ((  GeoHttpUtils.splitString(f.format(ipmt), ".")[1].length() ==1 ) ? f.format(ipmt)+"0" : f.format(ipmt))  :
								(f.format(ipmt).equals("0") || f.format(ipmt).equals("-0")) ? f.format(ipmt):  f.format(ipmt)+".00";
				        
				        // The balance differs only in showing "-0", from a tiny negative remainder
				        // after the last month, as "0".
				        String balance_str = GeoHttpUtils.splitString(f.format(balance), ".").length==2 ? ((  GeoHttpUtils.splitString(f.format(balance), ".")[1].length() ==1 ) ? f.format(balance)+"0" : f.format(balance))  :
								(f.format(balance).equals("0") ) ? f.format(balance) : (f.format(balance).equals("-0") ) ? "0" : f.format(balance)+".00";
				        
				        //add into arraylist
				        rows.add(new ScheduleRow(LoanCalculatorFragment.this, ""+i, ""+ppmt_str, ""+ipmt_str ,""+balance_str));  
				}
				((ListView) rootView.findViewById(R.id.listview_caltext)).setAdapter(new ScheduleAdapter(this,getActivity(),amortizationHeaderRows));
				((ListView) rootView.findViewById(R.id.listview_cal)).setAdapter(new ScheduleAdapter(this,getActivity(), rows));
			
	    }

		void setLoanYears(int progress) {
	    	// Clamps the term to at least 5 years, shows it and keeps loanMonths in step;
	    	// LoanPeriodSeekListener then runs updateResults.
	    	if(progress<5){
	    		progress=5;
	    	}
	    	loanYears = progress;
	    	((TextView)rootView.findViewById(R.id.txt_loan_period)).setText(progress + " Years");
	    	loanMonths=loanYears*12;

	    }
	
		void setLoanAmount(long progress) {
			// Progress counts thousands with a floor of 200, e.g. 350 sets 350,000 and 150 sets
			// 200,000; the label shows the full amount with grouping.
			if(progress<200){
				progress=200;
			}
			DecimalFormatSymbols s = DecimalFormatSymbols.getInstance();
			s.setGroupingSeparator(',');
	    	DecimalFormat f = new DecimalFormat("##,###,###,###");
	        
	    	loanAmount = progress*1000;
	        ((TextView) rootView.findViewById(R.id.txt_amount)).setText("MYR " + f.format(progress*1000));
	    }

	    /**
	     * Prompts for the property amount in a numeric field that allows decimals and a sign;
	     * ValuePromptOkListener receives the field so it can read the entry on Ok.
	     */
	    final void showPropertyAmountDialog() {
	    	AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	    	 
			builder.setTitle("Property Amount");	
			builder.setMessage("Please enter Property Amount");
			
			final EditText editText = new EditText(getActivity());
			editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_CLASS_NUMBER);
			editText.setFocusable(true);
			builder.setView(editText);
			
	        // Set up the buttons
	        builder.setPositiveButton("Ok", new ValuePromptOkListener(LoanCalculatorFragment.this,editText));
	        builder.setNegativeButton("Cancel", new ValuePromptCancelListener(LoanCalculatorFragment.this));
	 
	        // Create the alert dialog
	        AlertDialog dialog = builder.create();
	        // Asks for the soft keyboard as soon as the dialog window opens, so the number can be
	        // typed at once.
	        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	        dialog.show();
	    	
	    }

	    /**
	     * Converts interest bar progress, in hundredths of a percent, to annualInterestRate and
	     * the label; 0 becomes 1, so 0 gives 0.01% rather than 0%.
	     */
	    final void setInterestRate(int progress) {
	    	
	    	int rate=0;
	    	if(progress==0){
	    		rate=1;
	    	}else{
	    		rate=progress;
	    	}
	    	DecimalFormatSymbols s = DecimalFormatSymbols.getInstance();
	    	 s.setGroupingSeparator(',');
	        annualInterestRate = (double)rate/100.00;
	        interestRateText=""+(double)rate/100.00;
	               
	        // pad the rate to at least two decimal places
	        String rateText= (((double)rate/100.00)+"").toString(); 
	        // Double text keeps at least one fraction digit, so a single digit gets a 0 appended:
	        // 650 gives "6.5" then "6.50", while 685 stays "6.85".
	        String paddedRate = (GeoHttpUtils.splitString(rateText, ".")[1].length()<2) ? ((double)rate/100.00)+"0" : ((double)rate/100.00)+"";
	        
	        ((TextView) rootView.findViewById(R.id.txt_interest_rate)).setText(paddedRate+"");
	    }

	    /**
	     * Recomputes every summary figure from loanAmount, downPaymentRate, annualInterestRate and
	     * loanMonths, writes them to the labels of both pages and updates the chart; the setters
	     * must run first for a change to show.
	     */
	    final void updateResults() {
	        double downpaymentamount_d = (downPaymentRate * loanAmount) / 100;
	        // Interest and totals are based on this financed principal, not on loanAmount.
	        double principal = loanAmount - downpaymentamount_d;
	        monthlyRate = calculator.monthlyRate(annualInterestRate);
	        monthlyPayment = calculator.computeEmi(monthlyRate, principal, loanMonths);
	        totalPayment = calculator.computeTotal(loanMonths, monthlyPayment);
	        totalInterest = calculator.difference(totalPayment, principal);
	        // Average monthly interest, (totalPayment - principal) / loanMonths; the monthly principal
	        // shown is monthlyPayment minus this value.
	        monthlyInterest = calculator.averageStep(loanMonths, totalPayment, principal);
	      
	        DecimalFormatSymbols s = DecimalFormatSymbols.getInstance();
        	s.setGroupingSeparator(',');
        	s.setDecimalSeparator('.');
        	// The .00 pattern forces two fraction digits, e.g. 1179.6 shows as 1,179.60; a value
        	// below 1 shows with no integer digit.
        	DecimalFormat f = new DecimalFormat("##,###,###,###.00", s);
	        ((TextView) rootView.findViewById(R.id.txt_result)).setText(f.format(monthlyPayment));
	        ((TextView) rootView.findViewById(R.id.txt_principle)).setText(f.format(monthlyPayment - monthlyInterest));
	        ((TextView) rootView.findViewById(R.id.txt_interest)).setText(f.format(monthlyInterest));

	        //update result
	        ((TextView) rootView.findViewById(R.id.txt_montlypayment)).setText(f.format(monthlyPayment));
	        ((TextView) rootView.findViewById(R.id.txt_montlyinterest)).setText(f.format(monthlyInterest));
	        ((TextView) rootView.findViewById(R.id.txt_loanterm)).setText(loanYears+" Years");
	        ((TextView) rootView.findViewById(R.id.txt_totalloanamount)).setText(f.format(principal));
	        ((TextView) rootView.findViewById(R.id.txt_totalinterest)).setText(f.format(totalInterest));
	        ((TextView) rootView.findViewById(R.id.txt_totalpayment)).setText(f.format(totalPayment));
	        
	        // Whole-percent share of the payment that is not monthlyInterest, e.g. payment 1,200
	        // and interest 300 give 75.
	        progressPercent = (int) ((monthlyPayment - monthlyInterest) / (monthlyPayment/100));
			((TasksCompletedView)rootView.findViewById(R.id.ts)).setProgress(progressPercent);

	    }

	    /**
	     * Stores down payment progress, given in hundredths of a percent, as a percent, e.g. 1000
	     * gives 10.0, shown as 10.00; no minimum is applied, so 0 means no down payment.
	     */
	    final void setDownPaymentRate(int progress) {
	    	DecimalFormatSymbols s = DecimalFormatSymbols.getInstance();
	    	s.setGroupingSeparator(',');
	    	
	        downPaymentRate = (double)progress/100.00;
	        downPaymentText=""+(double)progress/100.00;
	        
	        // pad the rate to at least two decimal places
	        String rateText = (((double)progress/100.00)+"").toString(); 
	        String paddedRate = (GeoHttpUtils.splitString(rateText, ".")[1].length()<2) ? ((double)progress/100.00)+"0" : ((double)progress/100.00)+"";
	        
	        ((TextView) rootView.findViewById(R.id.txt_downpayment)).setText(paddedRate+"");
	        
	    }
	    
	    /**
	     * Switches pages by visibility and uses the chart's own visibility as the current page:
	     * index 1 acts only while the chart is hidden and index 2 only while it is visible, so
	     * repeated calls and other indices do nothing.
	     */
	    final void showPage(int index){
	    	// Calculator page: shows the chart, split labels, result panel and bottom controls,
	    	// hides both table lists and the summary rows, and sets the title.
	    	if(index==1 && ((TasksCompletedView) rootView.findViewById(R.id.ts)).getVisibility() !=  View.VISIBLE){
	    		((TextView) rootView.findViewById(R.id.txt_tittle)).setText("Loan Calculator");
				((ImageView) rootView.findViewById(R.id.img_menu)).setVisibility(View.VISIBLE);
				((ImageView) rootView.findViewById(R.id.img_back)).setVisibility(View.GONE);
				((ListView) rootView.findViewById(R.id.listview_cal)).setVisibility(View.GONE);
				((ListView) rootView.findViewById(R.id.listview_caltext)).setVisibility(View.GONE);
				((ImageView) rootView.findViewById(R.id.image_arrowleft2)).setVisibility(View.INVISIBLE);
				((ImageView) rootView.findViewById(R.id.img_search2)).setVisibility(View.GONE);
	    		((TasksCompletedView) rootView.findViewById(R.id.ts)).setVisibility(View.VISIBLE);
   	    		((TextView) rootView.findViewById(R.id.text_principle)).setVisibility(View.VISIBLE);
	    		((TextView) rootView.findViewById(R.id.txt_principle)).setVisibility(View.VISIBLE);
	    		((ImageView) rootView.findViewById(R.id.img_arrow_right)).setVisibility(View.INVISIBLE);
	    		((TextView) rootView.findViewById(R.id.text_interest)).setVisibility(View.VISIBLE);
	    		((TextView) rootView.findViewById(R.id.txt_interest)).setVisibility(View.VISIBLE);
	    		((RelativeLayout) rootView.findViewById(R.id.rl_result)).setVisibility(View.VISIBLE);
				((ImageView) rootView.findViewById(R.id.img_reset)).setVisibility(View.VISIBLE);
				((ImageView) rootView.findViewById(R.id.img_search)).setVisibility(View.VISIBLE);
				((RelativeLayout) rootView.findViewById(R.id.rl_cal_bottom)).setVisibility(View.VISIBLE);
				((RelativeLayout) rootView.findViewById(R.id.rl_pointer_amortization)).setVisibility(View.GONE);
				((RelativeLayout) rootView.findViewById(R.id.rl_pointer_loan)).setVisibility(View.VISIBLE);
				//Hide Every thing
				((TextView) rootView.findViewById(R.id.txt_montlypayment)).setVisibility(View.GONE);
				((TextView) rootView.findViewById(R.id.txt_montlyinterest)).setVisibility(View.GONE);
				((TextView) rootView.findViewById(R.id.txt_loanterm)).setVisibility(View.GONE);
				((TextView) rootView.findViewById(R.id.txt_totalloanamount)).setVisibility(View.GONE);
				((TextView) rootView.findViewById(R.id.txt_totalinterest)).setVisibility(View.GONE);
				((TextView) rootView.findViewById(R.id.txt_totalpayment)).setVisibility(View.GONE);
				
				((TextView) rootView.findViewById(R.id.text_montlypayment)).setVisibility(View.GONE);
				((TextView) rootView.findViewById(R.id.text_montlyinterest)).setVisibility(View.GONE);
				((TextView) rootView.findViewById(R.id.text_loanterm)).setVisibility(View.GONE);
				((TextView) rootView.findViewById(R.id.text_totalloanamount)).setVisibility(View.GONE);
				((TextView) rootView.findViewById(R.id.text_totalinterest)).setVisibility(View.GONE);
				((TextView) rootView.findViewById(R.id.text_totalpayment)).setVisibility(View.GONE);
				((TextView) rootView.findViewById(R.id.text_specrator)).setVisibility(View.GONE);
	    	}
	    	else 
	    	if(index==2 && ((TasksCompletedView) rootView.findViewById(R.id.ts)).getVisibility() ==  View.VISIBLE){
	    		((TextView) rootView.findViewById(R.id.txt_tittle)).setText("Amortization Table");
				((ImageView) rootView.findViewById(R.id.img_menu)).setVisibility(View.GONE);
				((ImageView) rootView.findViewById(R.id.img_back)).setVisibility(View.VISIBLE);
				((ListView) rootView.findViewById(R.id.listview_cal)).setVisibility(View.VISIBLE);
				((ListView) rootView.findViewById(R.id.listview_caltext)).setVisibility(View.VISIBLE);
				((ImageView) rootView.findViewById(R.id.image_arrowleft2)).setVisibility(View.INVISIBLE);
				((ImageView) rootView.findViewById(R.id.img_search2)).setVisibility(View.VISIBLE);
				((TasksCompletedView) rootView.findViewById(R.id.ts)).setVisibility(View.INVISIBLE);
		   	    ((TextView) rootView.findViewById(R.id.text_principle)).setVisibility(View.INVISIBLE);
		    	((TextView) rootView.findViewById(R.id.txt_principle)).setVisibility(View.INVISIBLE);
		    	((ImageView) rootView.findViewById(R.id.img_arrow_right)).setVisibility(View.INVISIBLE);
		    	((TextView) rootView.findViewById(R.id.text_interest)).setVisibility(View.INVISIBLE);
		    	((TextView) rootView.findViewById(R.id.txt_interest)).setVisibility(View.INVISIBLE);
		    	((RelativeLayout) rootView.findViewById(R.id.rl_result)).setVisibility(View.INVISIBLE);
		    	((RelativeLayout) rootView.findViewById(R.id.rl_cal_bottom)).setVisibility(View.INVISIBLE);
		    	
				((ImageView) rootView.findViewById(R.id.img_reset)).setVisibility(View.GONE);
				((ImageView) rootView.findViewById(R.id.img_search)).setVisibility(View.GONE);
				((RelativeLayout) rootView.findViewById(R.id.rl_pointer_amortization)).setVisibility(View.GONE);
				((RelativeLayout) rootView.findViewById(R.id.rl_pointer_loan)).setVisibility(View.GONE);
				
				//Show Everything
				((TextView) rootView.findViewById(R.id.txt_montlypayment)).setVisibility(View.VISIBLE);
				((TextView) rootView.findViewById(R.id.txt_montlyinterest)).setVisibility(View.VISIBLE);
				((TextView) rootView.findViewById(R.id.txt_loanterm)).setVisibility(View.VISIBLE);
				((TextView) rootView.findViewById(R.id.txt_totalloanamount)).setVisibility(View.VISIBLE);
				((TextView) rootView.findViewById(R.id.txt_totalinterest)).setVisibility(View.VISIBLE);
				((TextView) rootView.findViewById(R.id.txt_totalpayment)).setVisibility(View.VISIBLE);
				
				((TextView) rootView.findViewById(R.id.text_montlypayment)).setVisibility(View.VISIBLE);
				((TextView) rootView.findViewById(R.id.text_montlyinterest)).setVisibility(View.VISIBLE);
				((TextView) rootView.findViewById(R.id.text_loanterm)).setVisibility(View.VISIBLE);
				((TextView) rootView.findViewById(R.id.text_totalloanamount)).setVisibility(View.VISIBLE);
				((TextView) rootView.findViewById(R.id.text_totalinterest)).setVisibility(View.VISIBLE);
				((TextView) rootView.findViewById(R.id.text_totalpayment)).setVisibility(View.VISIBLE);
				((TextView) rootView.findViewById(R.id.text_specrator)).setVisibility(View.VISIBLE);
	    	}
	    }

	    
}
