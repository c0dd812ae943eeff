/*
 * Checks InterestCalculator's monthly instalment, total repayment and tiered stamp-duty fee
 * against hand-worked figures.
 */
package utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterestCalculatorTest {

    private final InterestCalculator calculator = new InterestCalculator();

    @Test
    public void monthlyInstalmentOfAKnownLoan() {
        // 100,000 at 12% a year over 12 months pays 8,884.88 a month.
        double emi = calculator.computeEmi(calculator.monthlyRate(12), 100000, 12);
        // 1% a month gives 100000·0.01·1.01^12/(1.01^12−1) ≈ 8884.88.
        assertEquals(8884.88, emi, 0.005);
        // Twelve payments of 8884.879 make 106618.55.
        assertEquals(106618.55, calculator.computeTotal(12, emi), 0.05);
    }

    @Test
    public void oneMonthLoanRepaysPrincipalWithOneMonthInterest() {
        // Over one month the formula reduces to the principal times 1.01, which is 101000.
        assertEquals(101000, calculator.computeEmi(calculator.monthlyRate(12), 100000, 1), 0.001);
    }

    @Test
    public void stampDutyBandsMeetAtTheirEdges() {
        // 1% to 100,000, 2% to 500,000, 3% to 2,000,000, 4% above.
        assertEquals(1000, calculator.calculateFee(100000), 0.001);
        assertEquals(9000, calculator.calculateFee(500000), 0.001);
        assertEquals(54000, calculator.calculateFee(2000000), 0.001);
        // The fees are marginal: 1000 + 2% of 400,000 + 3% of 1,500,000 = 54000 at 2,000,000, and
        // the 1,000 above that adds 4%, which is 40.
        assertEquals(54040, calculator.calculateFee(2001000), 0.001);
    }
}
