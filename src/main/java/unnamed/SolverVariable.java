/*
 * A variable of a constraint system that keeps a deduplicated, ordered list of the equation rows
 * that use it. When its value is fixed, updateClients tells each row and empties the list.
 * clearClients instead substitutes a given row into each one. reset returns the fields to their
 * starting state so the object can be used again.
 */
package unnamed;

import java.util.Arrays;

public final class SolverVariable implements Comparable {

	public int id = -1;

	public int index = -1;

	public boolean inGoal;

	public int usageCount = 0;

	public float value;

	public boolean isValid = false;

	public int kind;

	public final float[] strengths;

	public final float[] tmpStrengths;

	/**
	 * Starts at 16 slots and doubles when full; only the first clientCount entries are meaningful.
	 */
	public EquationRow[] clients = new EquationRow[16];

	public int clientCount = 0;

	public int removedCount = 0;

	public SolverVariable(int type) {
		strengths = new float[9];
		tmpStrengths = new float[9];
		this.kind = type;
	}

	public final void addClient(EquationRow row) {
		// A row that is already listed is not added again, so adding the same row twice leaves one
		// entry.
		for (int i = 0; i < clientCount; i++) {
			if (clients[i] == row) {
				return;
			}
		}
		if (clientCount >= clients.length) {
			clients = Arrays.copyOf(clients, clients.length * 2);
		}
		clients[clientCount] = row;
		clientCount++;
	}

	public final void removeClient(EquationRow row) {
		int nb = clientCount;
		for (int i = 0; i < nb; i++) {
			if (clients[i] == row) {
				// Later rows shift one slot left, which keeps the remaining clients in their
				// original order.
				for (int j = i; j < nb - 1; j++) {
					clients[j] = clients[j + 1];
				}
				clientCount--;
				return;
			}
		}
	}

	public final void reset() {
		kind = 5;
		usageCount = 0;
		id = -1;
		index = -1;
		value = 0;
		isValid = false;
		// Only the used slots are nulled, dropping the references to rows from the previous use.
		for (int j = 0; j < clientCount; j++) {
			clients[j] = null;
		}
		clientCount = 0;
		removedCount = 0;
		inGoal = false;
		Arrays.fill(tmpStrengths, 0);
	}

	@Override
    public final int compareTo(Object o) {
		// Orders variables by id, e.g. ids 3 and 7 compare as -4.
		return id - ((SolverVariable) o).id;
	}

	public final void updateClients(ConstraintSystem system, float value) {
		this.value = value;
		isValid = true;
		int indexCount = clientCount;
		index = -1;
		// Each row listed at the call is notified once, and the list is then emptied, so the
		// resolved variable keeps no clients.
		for (int i = 0; i < indexCount; i++) {
			clients[i].onVariableResolved(system, this, false);
		}
		clientCount = 0;
	}

	public final void clearClients(ConstraintSystem system, EquationRow row) {
		int indexCount = clientCount;
		// Each current client gets the row substituted in, and afterwards none remain attached to
		// this variable.
		for (int i = 0; i < indexCount; i++) {
			clients[i].substituteRow(system, row, false);
		}
		clientCount = 0;
	}

	@Override
    public final String toString() {
		StringBuilder buf = new StringBuilder();
		// Prints only the id, e.g. "7".
		buf.append(id);
		return buf.toString();
	}

}
