/*
 * Loan arithmetic. monthlyRate turns an annual percent into a monthly fraction, and computeEmi
 * uses it to give the fixed monthly instalment. computeTotal and averageStep derive the total
 * repaid and the interest per month from that instalment. calculateFee applies a tiered fee to the
 * amount.
 */
package utils;

import android.util.Log;

public class InterestCalculator {

	public double monthlyRate(double rate){

		// Annual percent to monthly fraction: 12 gives 0.01.
		return rate/1200;

	}

	public double difference(double a, double b){

		return a-b;

	}

	/**
	 * Standard instalment formula A·r·(1+r)^n / ((1+r)^n − 1), rewritten as A·(r + r/((1+r)^n −
	 * 1)). Example: r = 0.01, A = 1000, n = 12 gives growth 0.126825, so the instalment is 1000 ×
	 * (0.01 + 0.07885) = 88.85.
	 */
	public double computeEmi(double mrate, double amount, int emiPeriod){

		double base = 1 + mrate;

		double growth = base;

		// Leaves growth = (1+r)^n for n ≥ 1; for n ≤ 0 it stays 1+r.
		for(int i = 1; i < emiPeriod; i++){

			growth *= base;

		}

		growth = growth-1;

		Log.v("INFO", "" + mrate);
		Log.v("INFO", "" + growth);
		Log.v("INFO", "" + amount);
		Log.v("INFO", "" + (mrate/growth + mrate)*amount);

		return (mrate + mrate/growth)*amount;

	}

	public double computeTotal(int emiPeriod, double emi){

		return emiPeriod*emi;

	}

	public double averageStep(int emiPeriod, double total, double amount){

		// Interest per month: 12 × 88.85 = 1066.2, so (1066.2 − 1000)/12 = 5.52.
		return (total - amount)/emiPeriod;

	}
	
	/**
	 * Tiers join without gaps. Up to 100000 the fee is 1%. Above that it is 1000 plus 2% of the
	 * excess, then 9000 plus 3% above 500000, then 54000 plus 4% above 2000000. Example: 600000
	 * gives 1000 + 8000 + 3000 = 12000.
	 */
	public double calculateFee (double amount) {

        double feeCost = 0d;

        if (amount > 100000.0d) {

            feeCost = feeCost + 1000.00d;

            if (amount > 500000.0d) {

                feeCost = feeCost + 8000.00d;

                if (amount > 2000000.0d) {

                    feeCost = feeCost + 45000.00d;
                    feeCost = feeCost + ((amount - 2000000.0d) * 0.04d);

                } else {
                    feeCost = feeCost + ((amount - 500000.0d) * 0.03d);
                }

            } else {
                feeCost = feeCost + ((amount - 100000.0d) * 0.02d);
            }
        } else {
            feeCost = 0.01d * amount;
        }

        return feeCost;
    }

}
